/*
 * Describes a filter condition as a tree: each string-named part holds a ModelStringInput, and the
 * and, or and not parts nest further conditions of this same type. A Builder collects the parts,
 * each of which starts absent and is optional, and build performs no checks. When Apollo
 * serializes the object, the marshaller writes only the defined parts and hands each nested value
 * to its own marshaller, so a nested tree is written depth-first in one pass.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

public final class ModelSmartersProAllConditionInput implements InputType {
  /**
   * Each Input here is absent unless its setter was called; a setter called with null makes it
   * defined with a null value, which the marshaller sends as an explicit null.
   */
  private final Input<ModelStringInput> basesbpurl;

  private final Input<ModelStringInput> securityurl;

  private final Input<ModelStringInput> clientsbpurl;

  private final Input<ModelStringInput> config1;

  private final Input<ModelStringInput> config2;

  private final Input<ModelStringInput> config3;

  private final Input<ModelStringInput> config4;

  private final Input<ModelStringInput> config5;

  /**
   * List of nested conditions written under the key and, each element through its own marshaller,
   * so nesting recurses through this same class.
   */
  private final Input<List<ModelSmartersProAllConditionInput>> and;

  /**
   * Written exactly like and, under the key or.
   */
  private final Input<List<ModelSmartersProAllConditionInput>> or;

  /**
   * A single nested condition rather than a list, so it is written with writeObject instead of
   * writeList.
   */
  private final Input<ModelSmartersProAllConditionInput> not;

  /**
   * Package-private, so instances come from Builder.build, which passes each Input wrapper as it
   * is.
   */
  ModelSmartersProAllConditionInput(Input<ModelStringInput> basesbpurl,
      Input<ModelStringInput> securityurl, Input<ModelStringInput> clientsbpurl,
      Input<ModelStringInput> config1, Input<ModelStringInput> config2,
      Input<ModelStringInput> config3, Input<ModelStringInput> config4,
      Input<ModelStringInput> config5,
      Input<List<ModelSmartersProAllConditionInput>> and,
      Input<List<ModelSmartersProAllConditionInput>> or,
      Input<ModelSmartersProAllConditionInput> not) {
    this.basesbpurl = basesbpurl;
    this.securityurl = securityurl;
    this.clientsbpurl = clientsbpurl;
    this.config1 = config1;
    this.config2 = config2;
    this.config3 = config3;
    this.config4 = config4;
    this.config5 = config5;
    this.and = and;
    this.or = or;
    this.not = not;
  }

  /**
   * Accessors return the wrapped value, giving null both for an absent part and for one set to
   * null.
   */
  public @Nullable ModelStringInput basesbpurl() {
    return this.basesbpurl.value;
  }

  public @Nullable ModelStringInput securityurl() {
    return this.securityurl.value;
  }

  public @Nullable ModelStringInput clientsbpurl() {
    return this.clientsbpurl.value;
  }

  public @Nullable ModelStringInput config1() {
    return this.config1.value;
  }

  public @Nullable ModelStringInput config2() {
    return this.config2.value;
  }

  public @Nullable ModelStringInput config3() {
    return this.config3.value;
  }

  public @Nullable ModelStringInput config4() {
    return this.config4.value;
  }

  public @Nullable ModelStringInput config5() {
    return this.config5.value;
  }

  public @Nullable List<ModelSmartersProAllConditionInput> and() {
    return this.and.value;
  }

  public @Nullable List<ModelSmartersProAllConditionInput> or() {
    return this.or.value;
  }

  public @Nullable ModelSmartersProAllConditionInput not() {
    return this.not.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Absent parts are skipped; a defined part with a null value is still written, with null
        // passed in place of a nested marshaller.
        if (ModelSmartersProAllConditionInput.this.basesbpurl.defined) {
          writer.writeObject("basesbpurl", ModelSmartersProAllConditionInput.this.basesbpurl.value != null ? ModelSmartersProAllConditionInput.this.basesbpurl.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.securityurl.defined) {
          writer.writeObject("securityurl", ModelSmartersProAllConditionInput.this.securityurl.value != null ? ModelSmartersProAllConditionInput.this.securityurl.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.clientsbpurl.defined) {
          writer.writeObject("clientsbpurl", ModelSmartersProAllConditionInput.this.clientsbpurl.value != null ? ModelSmartersProAllConditionInput.this.clientsbpurl.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.config1.defined) {
          writer.writeObject("config1", ModelSmartersProAllConditionInput.this.config1.value != null ? ModelSmartersProAllConditionInput.this.config1.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.config2.defined) {
          writer.writeObject("config2", ModelSmartersProAllConditionInput.this.config2.value != null ? ModelSmartersProAllConditionInput.this.config2.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.config3.defined) {
          writer.writeObject("config3", ModelSmartersProAllConditionInput.this.config3.value != null ? ModelSmartersProAllConditionInput.this.config3.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.config4.defined) {
          writer.writeObject("config4", ModelSmartersProAllConditionInput.this.config4.value != null ? ModelSmartersProAllConditionInput.this.config4.value.marshaller() : null);
        }
        if (ModelSmartersProAllConditionInput.this.config5.defined) {
          writer.writeObject("config5", ModelSmartersProAllConditionInput.this.config5.value != null ? ModelSmartersProAllConditionInput.this.config5.value.marshaller() : null);
        }
        // The list itself may be null and is then written as a null list; otherwise a ListWriter
        // callback marshals each element in list order when the writer invokes it.
        if (ModelSmartersProAllConditionInput.this.and.defined) {
          writer.writeList("and", ModelSmartersProAllConditionInput.this.and.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Elements must be non-null, because each $item is dereferenced to get its
              // marshaller.
              for (ModelSmartersProAllConditionInput $item : ModelSmartersProAllConditionInput.this.and.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
        if (ModelSmartersProAllConditionInput.this.or.defined) {
          writer.writeList("or", ModelSmartersProAllConditionInput.this.or.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (ModelSmartersProAllConditionInput $item : ModelSmartersProAllConditionInput.this.or.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
        if (ModelSmartersProAllConditionInput.this.not.defined) {
          writer.writeObject("not", ModelSmartersProAllConditionInput.this.not.value != null ? ModelSmartersProAllConditionInput.this.not.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * Every part is optional, so calling some setters or none is valid; an instance built with no
   * setters called marshals to an empty object.
   */
  public static final class Builder {
    private Input<ModelStringInput> basesbpurl = Input.absent();

    private Input<ModelStringInput> securityurl = Input.absent();

    private Input<ModelStringInput> clientsbpurl = Input.absent();

    private Input<ModelStringInput> config1 = Input.absent();

    private Input<ModelStringInput> config2 = Input.absent();

    private Input<ModelStringInput> config3 = Input.absent();

    private Input<ModelStringInput> config4 = Input.absent();

    private Input<ModelStringInput> config5 = Input.absent();

    private Input<List<ModelSmartersProAllConditionInput>> and = Input.absent();

    private Input<List<ModelSmartersProAllConditionInput>> or = Input.absent();

    private Input<ModelSmartersProAllConditionInput> not = Input.absent();

    Builder() {
    }

    /**
     * Each setter replaces any earlier value for its part, so the last call wins.
     */
    public Builder basesbpurl(@Nullable ModelStringInput basesbpurl) {
      this.basesbpurl = Input.fromNullable(basesbpurl);
      return this;
    }

    public Builder securityurl(@Nullable ModelStringInput securityurl) {
      this.securityurl = Input.fromNullable(securityurl);
      return this;
    }

    public Builder clientsbpurl(@Nullable ModelStringInput clientsbpurl) {
      this.clientsbpurl = Input.fromNullable(clientsbpurl);
      return this;
    }

    public Builder config1(@Nullable ModelStringInput config1) {
      this.config1 = Input.fromNullable(config1);
      return this;
    }

    public Builder config2(@Nullable ModelStringInput config2) {
      this.config2 = Input.fromNullable(config2);
      return this;
    }

    public Builder config3(@Nullable ModelStringInput config3) {
      this.config3 = Input.fromNullable(config3);
      return this;
    }

    public Builder config4(@Nullable ModelStringInput config4) {
      this.config4 = Input.fromNullable(config4);
      return this;
    }

    public Builder config5(@Nullable ModelStringInput config5) {
      this.config5 = Input.fromNullable(config5);
      return this;
    }

    /**
     * The list may hold conditions built by other builders, which is how the tree is formed;
     * passing null sends an explicit null list rather than leaving the key out.
     */
    public Builder and(@Nullable List<ModelSmartersProAllConditionInput> and) {
      this.and = Input.fromNullable(and);
      return this;
    }

    public Builder or(@Nullable List<ModelSmartersProAllConditionInput> or) {
      this.or = Input.fromNullable(or);
      return this;
    }

    public Builder not(@Nullable ModelSmartersProAllConditionInput not) {
      this.not = Input.fromNullable(not);
      return this;
    }

    /**
     * No null checks are needed since every part is optional; for example, setting only config1
     * yields a condition whose marshaller writes just the config1 object.
     */
    public ModelSmartersProAllConditionInput build() {
      return new ModelSmartersProAllConditionInput(basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, and, or, not);
    }
  }
}
