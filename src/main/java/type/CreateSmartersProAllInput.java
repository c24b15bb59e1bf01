/*
 * Holds the arguments for a create request as an immutable GraphQL input object and writes them as
 * named string fields when Apollo serializes it. Callers get a Builder, set the values and call
 * build, which rejects a missing required value before the package-private constructor stores the
 * nine references. The id and securityurl values are wrapped in Input so the marshaller can tell a
 * value never set, which it leaves out, from one set to null, which it writes as an explicit null.
 * The other seven are plain strings that the marshaller always writes.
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

public final class CreateSmartersProAllInput implements InputType {
  /**
   * Absent unless Builder.id was called; once set, even to null, the field is sent.
   */
  private final Input<String> id;

  private final @Nonnull String basesbpurl;

  private final Input<String> securityurl;

  private final @Nonnull String clientsbpurl;

  private final @Nonnull String config1;

  private final @Nonnull String config2;

  private final @Nonnull String config3;

  private final @Nonnull String config4;

  private final @Nonnull String config5;

  CreateSmartersProAllInput(Input<String> id, @Nonnull String basesbpurl,
      Input<String> securityurl, @Nonnull String clientsbpurl, @Nonnull String config1,
      @Nonnull String config2, @Nonnull String config3, @Nonnull String config4,
      @Nonnull String config5) {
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

  /**
   * Returns null both when id was never set and when it was set to null; only the defined flag,
   * used by the marshaller, tells the two apart.
   */
  public @Nullable String id() {
    return this.id.value;
  }

  public @Nonnull String basesbpurl() {
    return this.basesbpurl;
  }

  public @Nullable String securityurl() {
    return this.securityurl.value;
  }

  public @Nonnull String clientsbpurl() {
    return this.clientsbpurl;
  }

  public @Nonnull String config1() {
    return this.config1;
  }

  public @Nonnull String config2() {
    return this.config2;
  }

  public @Nonnull String config3() {
    return this.config3;
  }

  public @Nonnull String config4() {
    return this.config4;
  }

  public @Nonnull String config5() {
    return this.config5;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Skipping an undefined id leaves the key out of the request entirely, which is not the
        // same as writing a null value.
        if (CreateSmartersProAllInput.this.id.defined) {
          writer.writeString("id", CreateSmartersProAllInput.this.id.value);
        }
        // Written without a check because build has already rejected a null basesbpurl; the same
        // holds for the five config and clientsbpurl writes below.
        writer.writeString("basesbpurl", CreateSmartersProAllInput.this.basesbpurl);
        if (CreateSmartersProAllInput.this.securityurl.defined) {
          writer.writeString("securityurl", CreateSmartersProAllInput.this.securityurl.value);
        }
        writer.writeString("clientsbpurl", CreateSmartersProAllInput.this.clientsbpurl);
        writer.writeString("config1", CreateSmartersProAllInput.this.config1);
        writer.writeString("config2", CreateSmartersProAllInput.this.config2);
        writer.writeString("config3", CreateSmartersProAllInput.this.config3);
        writer.writeString("config4", CreateSmartersProAllInput.this.config4);
        writer.writeString("config5", CreateSmartersProAllInput.this.config5);
      }
    };
  }

  public static final class Builder {
    /**
     * Starts absent so an unset id is omitted; the setter's Input.fromNullable makes even a null
     * argument a defined input.
     */
    private Input<String> id = Input.absent();

    /**
     * Starts null; build throws if it is still null, so this setter must be called before build.
     */
    private @Nonnull String basesbpurl;

    private Input<String> securityurl = Input.absent();

    private @Nonnull String clientsbpurl;

    private @Nonnull String config1;

    private @Nonnull String config2;

    private @Nonnull String config3;

    private @Nonnull String config4;

    private @Nonnull String config5;

    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder basesbpurl(@Nonnull String basesbpurl) {
      this.basesbpurl = basesbpurl;
      return this;
    }

    public Builder securityurl(@Nullable String securityurl) {
      this.securityurl = Input.fromNullable(securityurl);
      return this;
    }

    public Builder clientsbpurl(@Nonnull String clientsbpurl) {
      this.clientsbpurl = clientsbpurl;
      return this;
    }

    public Builder config1(@Nonnull String config1) {
      this.config1 = config1;
      return this;
    }

    public Builder config2(@Nonnull String config2) {
      this.config2 = config2;
      return this;
    }

    public Builder config3(@Nonnull String config3) {
      this.config3 = config3;
      return this;
    }

    public Builder config4(@Nonnull String config4) {
      this.config4 = config4;
      return this;
    }

    public Builder config5(@Nonnull String config5) {
      this.config5 = config5;
      return this;
    }

    /**
     * Checks the seven required strings in declaration order, so the first unset one names itself
     * in the NullPointerException message. For example, a builder with only basesbpurl set fails
     * with "clientsbpurl == null". The optional id and securityurl are passed on as their Input
     * wrappers without a check.
     */
    public CreateSmartersProAllInput build() {
      Utils.checkNotNull(basesbpurl, "basesbpurl == null");
      Utils.checkNotNull(clientsbpurl, "clientsbpurl == null");
      Utils.checkNotNull(config1, "config1 == null");
      Utils.checkNotNull(config2, "config2 == null");
      Utils.checkNotNull(config3, "config3 == null");
      Utils.checkNotNull(config4, "config4 == null");
      Utils.checkNotNull(config5, "config5 == null");
      return new CreateSmartersProAllInput(id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5);
    }
  }
}
