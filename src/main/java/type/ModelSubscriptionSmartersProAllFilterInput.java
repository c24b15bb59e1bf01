/*
 * Builds an optional filter for a GraphQL subscription and turns it into the input object the
 * Apollo client writes into the request. A caller gets a Builder from builder(), calls any of its
 * setters, then build(). Each field is an Apollo Input, which keeps a field never set (absent)
 * apart from one set to null or to a value. The marshaller reads that difference field by field
 * when the request is written.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Filter a subscription applies to the records it announces, over the same fields as the create
 * input. Every field is optional, and a filter with nothing set writes an empty object. The and and
 * or fields nest further filters, so a filter forms a tree that marshal writes recursively.
 */
public final class ModelSubscriptionSmartersProAllFilterInput implements InputType {
  /**
   * Each of the eight ModelStringInput fields is written under its own name as a nested object,
   * through that object's own marshaller.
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
   * and and or hold child filters of this same type; each child's marshaller runs inside its
   * parent's, so the depth of the tree sets the depth of recursion.
   */
  private final Input<List<ModelSubscriptionSmartersProAllFilterInput>> and;

  private final Input<List<ModelSubscriptionSmartersProAllFilterInput>> or;


  /**
   * Package-private: outside package type, callers go through builder(). Every Input passed must
   * be non-null, as marshal reads .defined on each; the Builder keeps that by starting each field
   * at Input.absent().
   */
  ModelSubscriptionSmartersProAllFilterInput(Input<ModelStringInput> basesbpurl,
      Input<ModelStringInput> securityurl, Input<ModelStringInput> clientsbpurl,
      Input<ModelStringInput> config1, Input<ModelStringInput> config2,
      Input<ModelStringInput> config3, Input<ModelStringInput> config4,
      Input<ModelStringInput> config5,
      Input<List<ModelSubscriptionSmartersProAllFilterInput>> and,
      Input<List<ModelSubscriptionSmartersProAllFilterInput>> or) {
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
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // A new marshaller is made on each call, and it reads the fields only when marshal runs; the
    // fields are final, so each marshaller writes the same fields.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only defined fields are written. Example: builder().config1(x).build() writes just
        // config1, builder().config1(null).build() writes config1 as null, and an untouched field
        // writes nothing.
        if (ModelSubscriptionSmartersProAllFilterInput.this.basesbpurl.defined) {
          writer.writeObject("basesbpurl", ModelSubscriptionSmartersProAllFilterInput.this.basesbpurl.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.basesbpurl.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.securityurl.defined) {
          writer.writeObject("securityurl", ModelSubscriptionSmartersProAllFilterInput.this.securityurl.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.securityurl.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.clientsbpurl.defined) {
          writer.writeObject("clientsbpurl", ModelSubscriptionSmartersProAllFilterInput.this.clientsbpurl.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.clientsbpurl.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.config1.defined) {
          writer.writeObject("config1", ModelSubscriptionSmartersProAllFilterInput.this.config1.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.config1.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.config2.defined) {
          writer.writeObject("config2", ModelSubscriptionSmartersProAllFilterInput.this.config2.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.config2.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.config3.defined) {
          writer.writeObject("config3", ModelSubscriptionSmartersProAllFilterInput.this.config3.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.config3.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.config4.defined) {
          writer.writeObject("config4", ModelSubscriptionSmartersProAllFilterInput.this.config4.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.config4.value.marshaller() : null);
        }
        if (ModelSubscriptionSmartersProAllFilterInput.this.config5.defined) {
          writer.writeObject("config5", ModelSubscriptionSmartersProAllFilterInput.this.config5.value != null ? ModelSubscriptionSmartersProAllFilterInput.this.config5.value.marshaller() : null);
        }
        // A defined but null list writes null for and; an empty list writes an empty array, since
        // the loop below adds no items.
        if (ModelSubscriptionSmartersProAllFilterInput.this.and.defined) {
          writer.writeList("and", ModelSubscriptionSmartersProAllFilterInput.this.and.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each child's marshaller is called inside this list's write, so the child's fields
              // end up nested within this list item.
              for (ModelSubscriptionSmartersProAllFilterInput $item : ModelSubscriptionSmartersProAllFilterInput.this.and.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
        // Same rules as for and: absent writes nothing, null writes null, and each child is
        // marshalled in list order.
        if (ModelSubscriptionSmartersProAllFilterInput.this.or.defined) {
          writer.writeList("or", ModelSubscriptionSmartersProAllFilterInput.this.or.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (ModelSubscriptionSmartersProAllFilterInput $item : ModelSubscriptionSmartersProAllFilterInput.this.or.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Every builder field starts absent, so a setter that is never called leaves that field out of
     * the request.
     */
    private Input<ModelStringInput> basesbpurl = Input.absent();

    private Input<ModelStringInput> securityurl = Input.absent();

    private Input<ModelStringInput> clientsbpurl = Input.absent();

    private Input<ModelStringInput> config1 = Input.absent();

    private Input<ModelStringInput> config2 = Input.absent();

    private Input<ModelStringInput> config3 = Input.absent();

    private Input<ModelStringInput> config4 = Input.absent();

    private Input<ModelStringInput> config5 = Input.absent();

    private Input<List<ModelSubscriptionSmartersProAllFilterInput>> and = Input.absent();

    private Input<List<ModelSubscriptionSmartersProAllFilterInput>> or = Input.absent();

    /**
     * Package-private; builder() is the way for other code to get one.
     */
    Builder() {
    }

    public Builder basesbpurl(@Nullable ModelStringInput basesbpurl) {
      // Passing null still marks the field as defined, which sends an explicit null for it
      // instead of leaving it out.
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
     * Calling this again replaces the earlier list rather than adding to it; to combine more
     * conditions, put them all in one list.
     */
    public Builder and(@Nullable List<ModelSubscriptionSmartersProAllFilterInput> and) {
      this.and = Input.fromNullable(and);
      return this;
    }

    public Builder or(@Nullable List<ModelSubscriptionSmartersProAllFilterInput> or) {
      this.or = Input.fromNullable(or);
      return this;
    }

    /**
     * No validation runs here. A builder with no setter calls gives a filter that writes no
     * fields at all.
     */
    public ModelSubscriptionSmartersProAllFilterInput build() {
      // Hands over the builder's current Inputs. Later setter calls on the same builder assign new
      // Input objects to the builder's fields, so they do not change a filter that was already
      // built, and the builder can be reused for another filter.
      return new ModelSubscriptionSmartersProAllFilterInput(basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, and, or);
    }
  }
}
