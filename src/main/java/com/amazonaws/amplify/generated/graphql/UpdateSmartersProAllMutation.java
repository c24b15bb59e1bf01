/*
 * Describes one GraphQL update mutation for the Apollo Android client. It carries the query text,
 * a required input and an optional condition as variables, and the mappers that turn a response
 * into typed objects. A caller builds the mutation through the constructor or the Builder, and
 * both reject a missing input. The Variables object then exposes the two values as a name-to-value
 * map and as a marshaller that writes them as input objects. On the response side, Data.Mapper
 * reads the single top-level object field and passes its contents to UpdateSmartersProAll.Mapper,
 * which reads twelve scalar fields in the order of that class's field table, while the marshallers
 * write the same fields back by the same table indexes.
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

import type.CustomType;
import type.ModelSmartersProAllConditionInput;
import type.UpdateSmartersProAllInput;

/**
 * Both data type parameters are Data, so the response parsed by responseFieldMapper comes back
 * from wrapData unchanged.
 */
public final class UpdateSmartersProAllMutation implements Mutation<UpdateSmartersProAllMutation.Data, UpdateSmartersProAllMutation.Data, UpdateSmartersProAllMutation.Variables> {
  /**
   * $input is declared non-null by the trailing exclamation mark and $condition is nullable, which
   * matches the constructor checking input but not condition.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateSmartersProAll($input: UpdateSmartersProAllInput!, $condition: ModelSmartersProAllConditionInput) {\n"
      + "  updateSmartersProAll(input: $input, condition: $condition) {\n"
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
   * This is the text that queryDocument returns. The variable names $input and $condition must
   * match the keys in Variables.valueMap and in the argument map of Data.$responseFields. The
   * selected fields must match UpdateSmartersProAll.$responseFields entry for entry.
   */
  public static final String QUERY_DOCUMENT = "mutation UpdateSmartersProAll($input: UpdateSmartersProAllInput!, $condition: ModelSmartersProAllConditionInput) {\n"
      + "  updateSmartersProAll(input: $input, condition: $condition) {\n"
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
   * A single shared name object, whose string matches the operation name declared in the query
   * text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateSmartersProAll";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so this reference cannot change
   * after construction.
   */
  private final UpdateSmartersProAllMutation.Variables variables;

  /**
   * If input is null, Utils.checkNotNull throws with the message "input == null". condition may be
   * null, and Variables then records a null condition.
   */
  public UpdateSmartersProAllMutation(@Nonnull UpdateSmartersProAllInput input,
      @Nullable ModelSmartersProAllConditionInput condition) {
    Utils.checkNotNull(input, "input == null");
    variables = new UpdateSmartersProAllMutation.Variables(input, condition);
  }

  @Override
  public String operationId() {
    // A constant identifier for the operation that does not depend on the variables passed in.
    return "9f264e18f1667f7c4b5d9fb64bd55b4dff6c0b416022a793d2e63b71a4cb2634";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateSmartersProAllMutation.Data wrapData(UpdateSmartersProAllMutation.Data data) {
    // The response type and the wrapped type are both Data, so no conversion is needed.
    return data;
  }

  @Override
  public UpdateSmartersProAllMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateSmartersProAllMutation.Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper, and each one builds its own nested field mapper.
    return new UpdateSmartersProAllMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two arguments. Both fields start null, and either setter may be called
   * repeatedly, with the last value winning.
   */
  public static final class Builder {
    private @Nonnull UpdateSmartersProAllInput input;

    private @Nullable ModelSmartersProAllConditionInput condition;

    Builder() {
    }

    public Builder input(@Nonnull UpdateSmartersProAllInput input) {
      this.input = input;
      return this;
    }

    public Builder condition(@Nullable ModelSmartersProAllConditionInput condition) {
      this.condition = condition;
      return this;
    }

    /**
     * Throws if input() was never called or was given null. A condition left unset reaches the
     * constructor as null.
     */
    public UpdateSmartersProAllMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UpdateSmartersProAllMutation(input, condition);
    }
  }

  /**
   * The response root has one nullable object field, which is read and written only through the
   * single entry of $responseFields.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map refers to the operation variables by name (kind Variable), so "input" and
     * "condition" must match the Variables keys. The true flag marks the field optional, which
     * matches the nullable updateSmartersProAll.
     */
    static final ResponseField[] $responseFields = {ResponseField.forObject("updateSmartersProAll", "updateSmartersProAll", new UnmodifiableMapBuilder<String, Object>(2)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
        .put("condition", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "condition")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())};

    final @Nullable UpdateSmartersProAllMutation.UpdateSmartersProAll updateSmartersProAll;

    /**
     * $toString, $hashCode and $hashCodeMemoized are lazy caches. volatile makes a value written
     * by one thread visible to others, and threads that race compute the same result from final
     * fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateSmartersProAllMutation.UpdateSmartersProAll updateSmartersProAll) {
      this.updateSmartersProAll = updateSmartersProAll;
    }

    public @Nullable UpdateSmartersProAllMutation.UpdateSmartersProAll updateSmartersProAll(
        ) {
      return this.updateSmartersProAll;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // An absent object is written by passing null in place of a marshaller, so the call is
          // not skipped.
          writer.writeObject($responseFields[0], updateSmartersProAll != null ? updateSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call. The field is final, so the cached text stays accurate.
      if ($toString == null) {
        $toString = "Data{"
          + "updateSmartersProAll=" + updateSmartersProAll
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateSmartersProAllMutation.Data) {
        UpdateSmartersProAllMutation.Data that = (UpdateSmartersProAllMutation.Data) o;
        // A null-aware comparison is needed because updateSmartersProAll may be null.
        return ((this.updateSmartersProAll == null) ? (that.updateSmartersProAll == null) : this.updateSmartersProAll.equals(that.updateSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null updateSmartersProAll, h is 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003, so every such Data hashes to 1000003. The flag is written after $hashCode, so a
      // thread that sees true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateSmartersProAll == null) ? 0 : updateSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateSmartersProAllMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every map call. The nested Mapper has no
       * fields, so sharing it carries no state between parses.
       */
      final UpdateSmartersProAllMutation.UpdateSmartersProAll.Mapper updateSmartersProAllFieldMapper = new UpdateSmartersProAllMutation.UpdateSmartersProAll.Mapper();

      @Override
      public UpdateSmartersProAllMutation.Data map(ResponseReader reader) {
        // The anonymous ObjectReader only forwards to the shared field mapper, which does the
        // per-field reading for the nested object.
        final UpdateSmartersProAllMutation.UpdateSmartersProAll updateSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateSmartersProAllMutation.UpdateSmartersProAll>() {
          @Override
          public UpdateSmartersProAllMutation.UpdateSmartersProAll read(ResponseReader reader) {
            return updateSmartersProAllFieldMapper.map(reader);
          }
        });
        return new UpdateSmartersProAllMutation.Data(updateSmartersProAll);
      }
    }
  }

  /**
   * An immutable record of the updated item as the response returns it. Every field except
   * securityurl is required.
   */
  public static class UpdateSmartersProAll {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("basesbpurl", "basesbpurl", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("securityurl", "securityurl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("clientsbpurl", "clientsbpurl", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("config1", "config1", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("config2", "config2", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("config3", "config3", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("config4", "config4", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("config5", "config5", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())};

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
     * Every argument except securityurl goes through Utils.checkNotNull. A response that lacks a
     * required field therefore fails here with an exception naming that field, instead of
     * producing a partly empty record.
     */
    public UpdateSmartersProAll(@Nonnull String __typename, @Nonnull String id,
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
          // Writes fields in the order Mapper reads them. id, createdAt and updatedAt use
          // writeCustom because their entries carry the ID and AWSDATETIME custom types.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], basesbpurl);
          // securityurl may be null here, and it is the only field written without a guaranteed
          // value.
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
      // Computed once. A null securityurl prints as the text null through string concatenation.
      if ($toString == null) {
        $toString = "UpdateSmartersProAll{"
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
      if (o instanceof UpdateSmartersProAllMutation.UpdateSmartersProAll) {
        UpdateSmartersProAllMutation.UpdateSmartersProAll that = (UpdateSmartersProAllMutation.UpdateSmartersProAll) o;
        // Required fields are compared with plain equals because the constructor guarantees they
        // are non-null. Only securityurl needs the null-aware form.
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
      // Each step multiplies by 1000003 and then XORs in one field's hash, in field order, so
      // reordering the steps changes the result. A null securityurl contributes 0, and int
      // overflow wraps around without error.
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

    public static final class Mapper implements ResponseFieldMapper<UpdateSmartersProAllMutation.UpdateSmartersProAll> {
      @Override
      public UpdateSmartersProAllMutation.UpdateSmartersProAll map(ResponseReader reader) {
        // Reads follow the $responseFields order and feed the constructor by position. A required
        // value that comes back null makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        // Custom-type fields are read with readCustomType and assigned as String, the type the
        // constructor parameters declare.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String basesbpurl = reader.readString($responseFields[2]);
        final String securityurl = reader.readString($responseFields[3]);
        final String clientsbpurl = reader.readString($responseFields[4]);
        final String config1 = reader.readString($responseFields[5]);
        final String config2 = reader.readString($responseFields[6]);
        final String config3 = reader.readString($responseFields[7]);
        final String config4 = reader.readString($responseFields[8]);
        final String config5 = reader.readString($responseFields[9]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        return new UpdateSmartersProAllMutation.UpdateSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }

  /**
   * Holds the two operation arguments and exposes them two ways: as a name-keyed map and as a
   * marshaller for the input objects.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps input ahead of condition in iteration order. transient leaves the map
     * out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull UpdateSmartersProAllInput input;

    private final @Nullable ModelSmartersProAllConditionInput condition;

    /**
     * In this class, the input reaching here has already passed the mutation constructor's check.
     * The condition key is stored even when its value is null, so the map always holds both keys.
     */
    Variables(@Nonnull UpdateSmartersProAllInput input,
        @Nullable ModelSmartersProAllConditionInput condition) {
      this.input = input;
      this.condition = condition;
      this.valueMap.put("input", input);
      this.valueMap.put("condition", condition);
    }

    public @Nonnull UpdateSmartersProAllInput input() {
      return input;
    }

    public @Nullable ModelSmartersProAllConditionInput condition() {
      return condition;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add, remove or replace variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // input is dereferenced directly, relying on the earlier null check. condition passes
          // null when absent rather than calling marshaller() on a null reference.
          writer.writeObject("input", input.marshaller());
          writer.writeObject("condition", condition != null ? condition.marshaller() : null);
        }
      };
    }
  }
}
