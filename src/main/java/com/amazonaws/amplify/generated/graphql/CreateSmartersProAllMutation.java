/*
 * Builds a GraphQL mutation that sends a CreateSmartersProAllInput and an optional
 * ModelSmartersProAllConditionInput, and reads back the created record. A caller creates it
 * through the constructor or through Builder. Both paths require a non-null input and store the
 * two values in a Variables object, whose marshaller writes them under the keys "input" and
 * "condition". On the response side, Data.Mapper reads the single createSmartersProAll object
 * field and hands its contents to CreateSmartersProAll.Mapper, which reads twelve fields by their
 * positions in $responseFields. Data and CreateSmartersProAll are immutable holders that compute
 * toString and hashCode once and cache them.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CreateSmartersProAllInput;
import type.CustomType;
import type.ModelSmartersProAllConditionInput;

public final class CreateSmartersProAllMutation implements Mutation<CreateSmartersProAllMutation.Data, CreateSmartersProAllMutation.Data, CreateSmartersProAllMutation.Variables> {
  /**
   * The selection set lists the same twelve fields, in the same order, as
   * CreateSmartersProAll.$responseFields. Adding or removing a field here also means changing that
   * array, the constructor, the marshaller, the mapper and every hard-coded index.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateSmartersProAll($input: CreateSmartersProAllInput!, $condition: ModelSmartersProAllConditionInput) {\n"
      + "  createSmartersProAll(input: $input, condition: $condition) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    basesbpurl\n"
      + "    securityurl\n"
      + "    clientsbpurl\n"
      + "    config1\n"
      + "    config2\n"
      + "    config3\n"
      + "    config4\n"
      + "    config5\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument returns this constant, so the document sent is exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name matches the operation name written in OPERATION_DEFINITION; keep the two in
   * step if either changes.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateSmartersProAll";
    }
  };

  private final CreateSmartersProAllMutation.Variables variables;

  /**
   * Rejects a null input at once with the message "input == null". A null condition is accepted
   * and passed through unchanged.
   */
  public CreateSmartersProAllMutation(@Nonnull CreateSmartersProAllInput input,
      @Nullable ModelSmartersProAllConditionInput condition) {
    Utils.checkNotNull(input, "input == null");
    variables = new CreateSmartersProAllMutation.Variables(input, condition);
  }

  @Override
  public String operationId() {
    // A fixed identifier string that does not depend on the variables passed to this instance.
    return "1b10b5f64e1f0e97f6166c96aa364da909168e08016a3debac2a3a9c88a746d2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateSmartersProAllMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateSmartersProAllMutation.Data> responseFieldMapper() {
    // Each call creates a new Data.Mapper, which in turn creates its own nested
    // CreateSmartersProAll.Mapper.
    return new CreateSmartersProAllMutation.Data.Mapper();
  }

  @Override
  public CreateSmartersProAllMutation.Data wrapData(CreateSmartersProAllMutation.Data data) {
    // Data is used both as the raw and the wrapped data type, so wrapping returns the same object.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters only store values and do no checks; validation is deferred until build. A condition
   * that is never set stays null.
   */
  public static final class Builder {
    private @Nonnull CreateSmartersProAllInput input;

    private @Nullable ModelSmartersProAllConditionInput condition;

    Builder() {
    }

    public Builder input(@Nonnull CreateSmartersProAllInput input) {
      this.input = input;
      return this;
    }

    public Builder condition(@Nullable ModelSmartersProAllConditionInput condition) {
      this.condition = condition;
      return this;
    }

    public CreateSmartersProAllMutation build() {
      // Checks before construction so that a missing input fails with the same message as the
      // constructor's own check.
      Utils.checkNotNull(input, "input == null");
      return new CreateSmartersProAllMutation(input, condition);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap lists "input" before "condition". It is
     * transient, so it is left out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull CreateSmartersProAllInput input;

    private final @Nullable ModelSmartersProAllConditionInput condition;

    Variables(@Nonnull CreateSmartersProAllInput input,
        @Nullable ModelSmartersProAllConditionInput condition) {
      this.input = input;
      this.condition = condition;
      this.valueMap.put("input", input);
      // Condition is stored even when null, so the map always has both keys, with "condition"
      // possibly mapped to null.
      this.valueMap.put("condition", condition);
    }

    public @Nonnull CreateSmartersProAllInput input() {
      return input;
    }

    public @Nullable ModelSmartersProAllConditionInput condition() {
      return condition;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter $writer) throws IOException {
          // Calls input.marshaller() without a null check; this relies on the outer constructor
          // having already rejected a null input.
          $writer.writeObject("input", input.marshaller());
          // A null condition is written as an explicit null object under its key rather than being
          // omitted.
          $writer.writeObject("condition", condition != null ? condition.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The only response field is the nullable createSmartersProAll object (the true flag). Its
     * arguments map each argument name to a variable reference of the same name, tying them to
     * $input and $condition.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createSmartersProAll", "createSmartersProAll", new UnmodifiableMapBuilder<String, Object>(2)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "input")
        .build())
      .put("condition", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "condition")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries null for this field; marshaller, equals and hashCode all
     * handle that case.
     */
    final @Nullable CreateSmartersProAll createSmartersProAll;

    /**
     * The three volatile fields cache toString and hashCode. Because the data fields are final, a
     * race between threads only recomputes the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateSmartersProAll createSmartersProAll) {
      this.createSmartersProAll = createSmartersProAll;
    }

    public @Nullable CreateSmartersProAll createSmartersProAll() {
      return this.createSmartersProAll;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], createSmartersProAll != null ? createSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createSmartersProAll=" + createSmartersProAll
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null children are equal, while a null and a
        // non-null child are not.
        return ((this.createSmartersProAll == null) ? (that.createSmartersProAll == null) : this.createSmartersProAll.equals(that.createSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: with a null child, h = 1 * 1000003 ^ 0 = 1000003. Otherwise the child's hash
      // is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createSmartersProAll == null) ? 0 : createSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused on every map call.
       */
      final CreateSmartersProAll.Mapper createSmartersProAllFieldMapper = new CreateSmartersProAll.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested object reader passes the sub-reader to the shared field mapper, which builds
        // the CreateSmartersProAll from it.
        final CreateSmartersProAll createSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateSmartersProAll>() {
          @Override
          public CreateSmartersProAll read(ResponseReader reader) {
            return createSmartersProAllFieldMapper.map(reader);
          }
        });
        return new Data(createSmartersProAll);
      }
    }
  }

  public static class CreateSmartersProAll {
    /**
     * Index positions matter: the marshaller and Mapper address fields as [0] to [11]. Only
     * securityurl is optional (flag true). id uses CustomType.ID, and createdAt and updatedAt use
     * CustomType.AWSDATETIME, yet all three are held as Strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("basesbpurl", "basesbpurl", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("securityurl", "securityurl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("clientsbpurl", "clientsbpurl", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("config1", "config1", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("config2", "config2", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("config3", "config3", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("config4", "config4", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("config5", "config5", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String basesbpurl;

    final @Nullable String securityurl;

    final @Nonnull String clientsbpurl;

    final @Nonnull String config1;

    final @Nonnull String config2;

    final @Nonnull String config3;

    final @Nonnull String config4;

    final @Nonnull String config5;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument except securityurl goes through checkNotNull. So a response in which the
     * mapper reads null for any required field fails here with "<name> == null".
     */
    public CreateSmartersProAll(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String basesbpurl, @Nullable String securityurl, @Nonnull String clientsbpurl,
        @Nonnull String config1, @Nonnull String config2, @Nonnull String config3,
        @Nonnull String config4, @Nonnull String config5, @Nonnull String createdAt,
        @Nonnull String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.basesbpurl = Utils.checkNotNull(basesbpurl, "basesbpurl == null");
      this.securityurl = securityurl;
      this.clientsbpurl = Utils.checkNotNull(clientsbpurl, "clientsbpurl == null");
      this.config1 = Utils.checkNotNull(config1, "config1 == null");
      this.config2 = Utils.checkNotNull(config2, "config2 == null");
      this.config3 = Utils.checkNotNull(config3, "config3 == null");
      this.config4 = Utils.checkNotNull(config4, "config4 == null");
      this.config5 = Utils.checkNotNull(config5, "config5 == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String basesbpurl() {
      return this.basesbpurl;
    }

    public @Nullable String securityurl() {
      return this.securityurl;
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

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField holds only because indices 1, 10 and 11 were created with
          // forCustomType; moving entries in $responseFields would break these casts.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], basesbpurl);
          // securityurl may be null and is written as null rather than skipped.
          writer.writeString($responseFields[3], securityurl);
          writer.writeString($responseFields[4], clientsbpurl);
          writer.writeString($responseFields[5], config1);
          writer.writeString($responseFields[6], config2);
          writer.writeString($responseFields[7], config3);
          writer.writeString($responseFields[8], config4);
          writer.writeString($responseFields[9], config5);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then reused; safe to cache because every field it prints is final.
      if ($toString == null) {
        $toString = "CreateSmartersProAll{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "basesbpurl=" + basesbpurl + ", "
          + "securityurl=" + securityurl + ", "
          + "clientsbpurl=" + clientsbpurl + ", "
          + "config1=" + config1 + ", "
          + "config2=" + config2 + ", "
          + "config3=" + config3 + ", "
          + "config4=" + config4 + ", "
          + "config5=" + config5 + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateSmartersProAll) {
        CreateSmartersProAll that = (CreateSmartersProAll) o;
        // Compares all twelve fields. Only securityurl needs a null-safe check, because the
        // constructor guarantees the other fields are non-null.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.basesbpurl.equals(that.basesbpurl)
         && ((this.securityurl == null) ? (that.securityurl == null) : this.securityurl.equals(that.securityurl))
         && this.clientsbpurl.equals(that.clientsbpurl)
         && this.config1.equals(that.config1)
         && this.config2.equals(that.config2)
         && this.config3.equals(that.config3)
         && this.config4.equals(that.config4)
         && this.config5.equals(that.config5)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies the running value by 1000003 and XORs in the next field's hash, in
      // declaration order. For example, after the first field h = 1000003 ^ __typename.hashCode().
      // A null securityurl contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= basesbpurl.hashCode();
        h *= 1000003;
        h ^= (securityurl == null) ? 0 : securityurl.hashCode();
        h *= 1000003;
        h ^= clientsbpurl.hashCode();
        h *= 1000003;
        h ^= config1.hashCode();
        h *= 1000003;
        h ^= config2.hashCode();
        h *= 1000003;
        h ^= config3.hashCode();
        h *= 1000003;
        h ^= config4.hashCode();
        h *= 1000003;
        h ^= config5.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSmartersProAll> {
      @Override
      public CreateSmartersProAll map(ResponseReader reader) {
        // Reads happen in index order 0 to 11. The values go straight to the constructor, which
        // enforces the non-null rule for every field except securityurl.
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom type is read through readCustomType and held as a String, matching the
        // String id field.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String basesbpurl = reader.readString($responseFields[2]);
        final String securityurl = reader.readString($responseFields[3]);
        final String clientsbpurl = reader.readString($responseFields[4]);
        final String config1 = reader.readString($responseFields[5]);
        final String config2 = reader.readString($responseFields[6]);
        final String config3 = reader.readString($responseFields[7]);
        final String config4 = reader.readString($responseFields[8]);
        final String config5 = reader.readString($responseFields[9]);
        // createdAt and updatedAt are read as AWSDATETIME custom values but kept as Strings, with
        // no parsing into a date type here.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        return new CreateSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }
}
