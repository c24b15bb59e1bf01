/*
 * Describes one GraphQL delete mutation for the Apollo client. It carries the operation text, a
 * fixed operation id, and the variables: a required input and an optional condition. It also turns
 * the server's reply into typed objects. Callers create an instance through the constructor or
 * Builder, and the client sends queryDocument() with variables() and parses the reply with
 * responseFieldMapper(). Parsing goes from Data.Mapper, which reads the top-level
 * deleteSmartersProAll object, to DeleteSmartersProAll.Mapper, which reads twelve scalars by
 * position from a static $responseFields array that the marshallers also use, so each array,
 * mapper and marshaller must agree on field order.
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
import type.DeleteSmartersProAllInput;
import type.ModelSmartersProAllConditionInput;

/**
 * Data is both the raw and the wrapped result type of the Mutation, which is why wrapData hands
 * its argument back unchanged.
 */
@SuppressWarnings("ALL")
public final class DeleteSmartersProAllMutation implements Mutation<DeleteSmartersProAllMutation.Data, DeleteSmartersProAllMutation.Data, DeleteSmartersProAllMutation.Variables> {
  /**
   * Fields selected here are parsed into objects only if DeleteSmartersProAll.$responseFields also
   * lists them, because the mapper walks that array and not this text.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteSmartersProAll($input: DeleteSmartersProAllInput!, $condition: ModelSmartersProAllConditionInput) {\n"
      + "  deleteSmartersProAll(input: $input, condition: $condition) {\n"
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
   * queryDocument() returns this same string, so the text sent is exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned by name() and matching the operation name declared in OPERATION_DEFINITION; one
   * shared instance serves every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteSmartersProAll";
    }
  };

  private final DeleteSmartersProAllMutation.Variables variables;

  /**
   * Input is checked here as well as in Builder.build(), so no path creates Variables without an
   * input. A null condition is accepted and later sent as an explicit null.
   */
  public DeleteSmartersProAllMutation(@Nonnull DeleteSmartersProAllInput input,
      @Nullable ModelSmartersProAllConditionInput condition) {
    Utils.checkNotNull(input, "input == null");
    variables = new DeleteSmartersProAllMutation.Variables(input, condition);
  }

  @Override
  public String operationId() {
    // The same constant is returned for every instance, whatever the variables hold.
    return "4239698c978f454cce93398cb03b562cf967a807057676db695c759064635ed5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteSmartersProAllMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteSmartersProAllMutation.Data> responseFieldMapper() {
    return new DeleteSmartersProAllMutation.Data.Mapper();
  }

  @Override
  public DeleteSmartersProAllMutation.Data wrapData(DeleteSmartersProAllMutation.Data data) {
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
   * Both fields start null, and only input must be set before build(); calls may come in any
   * order, and a later call overwrites an earlier one.
   */
  public static final class Builder {
    private @Nonnull DeleteSmartersProAllInput input;

    private @Nullable ModelSmartersProAllConditionInput condition;

    Builder() {
    }

    public Builder input(@Nonnull DeleteSmartersProAllInput input) {
      this.input = input;
      return this;
    }

    public Builder condition(@Nullable ModelSmartersProAllConditionInput condition) {
      this.condition = condition;
      return this;
    }

    /**
     * Fails through checkNotNull when input() was never called or was given null, while an unset
     * condition simply stays null.
     */
    public DeleteSmartersProAllMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new DeleteSmartersProAllMutation(input, condition);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so the map always lists "input" before "condition".
     * Being transient, it is skipped by Java serialization, and valueMap() exposes it only as a
     * read-only view, so callers cannot alter the variables after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull DeleteSmartersProAllInput input;

    private final @Nullable ModelSmartersProAllConditionInput condition;

    Variables(@Nonnull DeleteSmartersProAllInput input,
        @Nullable ModelSmartersProAllConditionInput condition) {
      this.input = input;
      this.condition = condition;
      this.valueMap.put("input", input);
      // Condition is stored even when null, so the map always holds both keys.
      this.valueMap.put("condition", condition);
    }

    public @Nonnull DeleteSmartersProAllInput input() {
      return input;
    }

    public @Nullable ModelSmartersProAllConditionInput condition() {
      return condition;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input.marshaller());
          // An absent condition is written as an explicit null under "condition" rather than left
          // out. Input is not null-checked here because both construction paths already reject a
          // null input.
          writer.writeObject("condition", condition != null ? condition.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry describes the top-level field, with both arguments bound by name to the
     * $input and $condition variables. The true flag marks it optional, so a null result for the
     * deleted object is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteSmartersProAll", "deleteSmartersProAll", new UnmodifiableMapBuilder<String, Object>(2)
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
     * Null when the server returns no object for the field; Data.Mapper passes that null straight
     * through.
     */
    final @Nullable DeleteSmartersProAll deleteSmartersProAll;

    /**
     * These three fields are lazy caches for toString and hashCode; caching is valid only because
     * the field they summarize is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable DeleteSmartersProAll deleteSmartersProAll) {
      this.deleteSmartersProAll = deleteSmartersProAll;
    }

    public @Nullable DeleteSmartersProAll deleteSmartersProAll() {
      return this.deleteSmartersProAll;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when there is no object, otherwise hands writing of the nested fields to
          // that object's own marshaller.
          writer.writeObject($responseFields[0], deleteSmartersProAll != null ? deleteSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteSmartersProAll=" + deleteSmartersProAll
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
        return ((this.deleteSmartersProAll == null) ? (that.deleteSmartersProAll == null) : this.deleteSmartersProAll.equals(that.deleteSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null deleteSmartersProAll, h = 1 × 1000003 = 1000003, and XOR with
      // 0 leaves 1000003. $hashCode is written before the flag, and both are volatile, so a thread
      // that sees the flag true also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteSmartersProAll == null) ? 0 : deleteSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused for every response it reads.
       */
      final DeleteSmartersProAll.Mapper deleteSmartersProAllFieldMapper = new DeleteSmartersProAll.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader only forwards to the shared nested mapper, which reads the
        // object's fields from the reader it is given.
        final DeleteSmartersProAll deleteSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteSmartersProAll>() {
          @Override
          public DeleteSmartersProAll read(ResponseReader reader) {
            return deleteSmartersProAllFieldMapper.map(reader);
          }
        });
        return new Data(deleteSmartersProAll);
      }
    }
  }

  public static class DeleteSmartersProAll {
    /**
     * Positions are fixed: 0 is __typename, 1 is id as CustomType.ID, 2 to 9 are plain strings,
     * and 10 and 11 are AWSDATETIME custom types. Only position 3, securityurl, is flagged
     * optional, and the Mapper and marshaller address entries purely by these indexes.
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

    public DeleteSmartersProAll(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String basesbpurl, @Nullable String securityurl, @Nonnull String clientsbpurl,
        @Nonnull String config1, @Nonnull String config2, @Nonnull String config3,
        @Nonnull String config4, @Nonnull String config5, @Nonnull String createdAt,
        @Nonnull String updatedAt) {
      // Every field except securityurl is checked, so a missing required value stops construction
      // instead of producing a partly filled object.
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

    /**
     * Fields are written in array order. Positions 1, 10 and 11 are cast to CustomTypeField
     * because forCustomType created them, which lets writeCustom serialize them through the
     * registered scalar adapters.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], basesbpurl);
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
      // Built once on first use and then reused; this is only valid because every field is final.
      if ($toString == null) {
        $toString = "DeleteSmartersProAll{"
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
      if (o instanceof DeleteSmartersProAll) {
        DeleteSmartersProAll that = (DeleteSmartersProAll) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null. Securityurl is compared null-aware: two nulls are equal, while null against a
        // value is not.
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
      // Uses the same multiply-by-1000003-then-XOR step as Data, once per field in declaration
      // order. A null securityurl contributes 0. For example, the first round gives h = 1000003 ^
      // __typename.hashCode(), and each later field first multiplies that running value.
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

    /**
     * Stateless, so one instance can map any number of objects.
     */
    public static final class Mapper implements ResponseFieldMapper<DeleteSmartersProAll> {
      @Override
      public DeleteSmartersProAll map(ResponseReader reader) {
        // Each read uses the entry at a fixed index, which must line up with the constructor
        // argument it feeds.
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the adapter for the ID scalar yields a String; any other type would
        // fail here with ClassCastException, and the two date-time reads below rely on the same
        // assumption.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String basesbpurl = reader.readString($responseFields[2]);
        // This is the only read whose null result the constructor accepts.
        final String securityurl = reader.readString($responseFields[3]);
        final String clientsbpurl = reader.readString($responseFields[4]);
        final String config1 = reader.readString($responseFields[5]);
        final String config2 = reader.readString($responseFields[6]);
        final String config3 = reader.readString($responseFields[7]);
        final String config4 = reader.readString($responseFields[8]);
        final String config5 = reader.readString($responseFields[9]);
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        // Arguments follow the constructor's order, which is also the array's order, so a null in
        // any required position makes the constructor throw.
        return new DeleteSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }
}
