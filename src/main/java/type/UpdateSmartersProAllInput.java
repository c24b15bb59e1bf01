/*
 * Builds the input object for a GraphQL update: a required id plus eight optional string fields.
 * Each optional field is held in an Apollo Input, which tells "never set" apart from "set,
 * possibly to null". The Builder starts every optional field absent and replaces it when its
 * setter is called. build() checks the id and hands all nine values to the package-private
 * constructor. The marshaller then writes the id and only those optional fields the caller
 * defined.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Input naming the record to update by id (required) and the fields to change. Every other field
 * is optional: a field never set is left out, so the record keeps its value.
 */
public final class UpdateSmartersProAllInput implements InputType {
  /**
   * The marshaller writes this unconditionally, and build() rejects a null id, so an instance made
   * through the Builder always has one.
   */
  private final @Nonnull String id;

  /**
   * The marshaller writes this field only when the holder's defined flag is set; its value may
   * still be null.
   */
  private final Input<String> basesbpurl;

  private final Input<String> securityurl;

  private final Input<String> clientsbpurl;

  private final Input<String> config1;

  private final Input<String> config2;

  private final Input<String> config3;

  private final Input<String> config4;

  private final Input<String> config5;

  /**
   * Package-private, so callers go through the Builder. The Builder never passes a null holder,
   * because each field either starts as Input.absent() or is replaced by Input.fromNullable().
   */
  UpdateSmartersProAllInput(@Nonnull String id, Input<String> basesbpurl, Input<String> securityurl, Input<String> clientsbpurl, Input<String> config1, Input<String> config2, Input<String> config3, Input<String> config4, Input<String> config5) {
    this.id = id;
    this.basesbpurl = basesbpurl;
    this.securityurl = securityurl;
    this.clientsbpurl = clientsbpurl;
    this.config1 = config1;
    this.config2 = config2;
    this.config3 = config3;
    this.config4 = config4;
    this.config5 = config5;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller reads the enclosing instance's final fields, so every call writes
    // the same set of keys in the same order.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The id has no defined check because it is required.
        writer.writeString("id", UpdateSmartersProAllInput.this.id);
        // Absent fields are left out; a field set to null is written as an explicit null.
        if (UpdateSmartersProAllInput.this.basesbpurl.defined) {
          writer.writeString("basesbpurl", UpdateSmartersProAllInput.this.basesbpurl.value);
        }
        if (UpdateSmartersProAllInput.this.securityurl.defined) {
          writer.writeString("securityurl", UpdateSmartersProAllInput.this.securityurl.value);
        }
        if (UpdateSmartersProAllInput.this.clientsbpurl.defined) {
          writer.writeString("clientsbpurl", UpdateSmartersProAllInput.this.clientsbpurl.value);
        }
        if (UpdateSmartersProAllInput.this.config1.defined) {
          writer.writeString("config1", UpdateSmartersProAllInput.this.config1.value);
        }
        if (UpdateSmartersProAllInput.this.config2.defined) {
          writer.writeString("config2", UpdateSmartersProAllInput.this.config2.value);
        }
        if (UpdateSmartersProAllInput.this.config3.defined) {
          writer.writeString("config3", UpdateSmartersProAllInput.this.config3.value);
        }
        if (UpdateSmartersProAllInput.this.config4.defined) {
          writer.writeString("config4", UpdateSmartersProAllInput.this.config4.value);
        }
        if (UpdateSmartersProAllInput.this.config5.defined) {
          writer.writeString("config5", UpdateSmartersProAllInput.this.config5.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String id;

    /**
     * This absent default is what makes a field whose setter is never called drop out of the
     * written input entirely.
     */
    private Input<String> basesbpurl = Input.absent();

    private Input<String> securityurl = Input.absent();

    private Input<String> clientsbpurl = Input.absent();

    private Input<String> config1 = Input.absent();

    private Input<String> config2 = Input.absent();

    private Input<String> config3 = Input.absent();

    private Input<String> config4 = Input.absent();

    private Input<String> config5 = Input.absent();

    Builder() {
    }

    /**
     * A null is not rejected here; it is only caught when build() runs.
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    /**
     * fromNullable marks the holder as defined even for null. For example,
     * builder().id("x").config1(null).build() writes id "x" and config1 as null, and nothing else.
     */
    public Builder basesbpurl(@Nullable String basesbpurl) {
      this.basesbpurl = Input.fromNullable(basesbpurl);
      return this;
    }

    public Builder securityurl(@Nullable String securityurl) {
      this.securityurl = Input.fromNullable(securityurl);
      return this;
    }

    public Builder clientsbpurl(@Nullable String clientsbpurl) {
      this.clientsbpurl = Input.fromNullable(clientsbpurl);
      return this;
    }

    public Builder config1(@Nullable String config1) {
      this.config1 = Input.fromNullable(config1);
      return this;
    }

    public Builder config2(@Nullable String config2) {
      this.config2 = Input.fromNullable(config2);
      return this;
    }

    public Builder config3(@Nullable String config3) {
      this.config3 = Input.fromNullable(config3);
      return this;
    }

    public Builder config4(@Nullable String config4) {
      this.config4 = Input.fromNullable(config4);
      return this;
    }

    public Builder config5(@Nullable String config5) {
      this.config5 = Input.fromNullable(config5);
      return this;
    }

    /**
     * The Builder keeps its state after build(), so a later build() reuses every value set so far.
     */
    public UpdateSmartersProAllInput build() {
      // This fails before construction when id() was never called or was given null.
      Utils.checkNotNull(id, "id == null");
      return new UpdateSmartersProAllInput(id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5);
    }
  }
}
