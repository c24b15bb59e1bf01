/*
 * Wraps the single required id string a delete request needs, built through Builder and serialized
 * by its marshaller as one string field named id. Because build checks the id for null first, the
 * marshaller always has a value to write.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class DeleteSmartersProAllInput implements InputType {
  private final @Nonnull String id;

  DeleteSmartersProAllInput(@Nonnull String id) {
    this.id = id;
  }

  public @Nonnull String id() {
    return this.id;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("id", DeleteSmartersProAllInput.this.id);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    /**
     * Throws with "id == null" if the setter was never called or was given null.
     */
    public DeleteSmartersProAllInput build() {
      Utils.checkNotNull(id, "id == null");
      return new DeleteSmartersProAllInput(id);
    }
  }
}
