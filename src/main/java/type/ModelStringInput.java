/*
 * Holds three optional string conditions as Apollo Input values and serialises them through
 * marshaller. Builder starts each one as Input.absent, and its setters replace that with
 * Input.fromNullable, so a part is written only after its setter has run.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * A filter on one string field: equal to, not equal to, or beginning with a value. Every part is
 * optional and only the parts set are written.
 */
public final class ModelStringInput implements InputType {
  private final Input<String> eq;

  private final Input<String> ne;

  private final Input<String> beginsWith;

  /**
   * Package-private, so code outside package type obtains instances only through builder().
   */
  ModelStringInput(Input<String> eq, Input<String> ne, Input<String> beginsWith) {
    this.eq = eq;
    this.ne = ne;
    this.beginsWith = beginsWith;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A defined part whose value is null is still written, as a null string. For example,
        // builder().eq("a").ne(null).build() writes eq "a" and ne null and leaves out beginsWith.
        if (ModelStringInput.this.eq.defined) {
          writer.writeString("eq", ModelStringInput.this.eq.value);
        }
        if (ModelStringInput.this.ne.defined) {
          writer.writeString("ne", ModelStringInput.this.ne.value);
        }
        if (ModelStringInput.this.beginsWith.defined) {
          writer.writeString("beginsWith", ModelStringInput.this.beginsWith.value);
        }
      }
    };
  }

  public static final class Builder {
    private Input<String> eq = Input.absent();

    private Input<String> ne = Input.absent();

    private Input<String> beginsWith = Input.absent();

    Builder() {
    }

    /**
     * A second call replaces the first value. Passing null marks the part as defined rather than
     * absent.
     */
    public Builder eq(@Nullable String eq) {
      this.eq = Input.fromNullable(eq);
      return this;
    }

    public Builder ne(@Nullable String ne) {
      this.ne = Input.fromNullable(ne);
      return this;
    }

    public Builder beginsWith(@Nullable String beginsWith) {
      this.beginsWith = Input.fromNullable(beginsWith);
      return this;
    }

    public ModelStringInput build() {
      return new ModelStringInput(eq, ne, beginsWith);
    }
  }
}
