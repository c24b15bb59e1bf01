/*
 * Defines a one-argument GraphQL query for an Apollo client and the immutable objects its response
 * is read into. The query text asks for one record by ID, and Variables carries that ID to the
 * request. A caller builds the query through the constructor or the Builder, and both reject a
 * null id. When a response arrives, the client calls responseFieldMapper(): Data.Mapper reads the
 * top-level object field and hands off to GetSmartersProAll.Mapper for its twelve scalar fields.
 * The marshaller methods walk the same ResponseField arrays in the other direction, so the array
 * index order is the contract shared by every reader and writer.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GetSmartersProAllQuery implements Query<GetSmartersProAllQuery.Data, GetSmartersProAllQuery.Data, GetSmartersProAllQuery.Variables> {
  /**
   * The selection set must name the same fields as GetSmartersProAll.$responseFields, because the
   * reader looks values up by those names; a field selected here but missing from the array is
   * never read.
   */
  public static final String OPERATION_DEFINITION = "query GetSmartersProAll($id: ID!) {\n"
      + "  getSmartersProAll(id: $id) {\n"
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
   * Returned unchanged by queryDocument(), with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Kept equal to the operation name written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetSmartersProAll";
    }
  };

  /**
   * Created once in the constructor and returned by every call to variables(); the query holds no
   * other state.
   */
  private final GetSmartersProAllQuery.Variables variables;

  /**
   * The check runs before Variables is built, so a null id fails here with the message "id ==
   * null" rather than later during serialization.
   */
  public GetSmartersProAllQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetSmartersProAllQuery.Variables(id);
  }

  @Override
  public String operationId() {
    // Returned as a constant; it is not computed from QUERY_DOCUMENT at runtime, so it does not
    // follow edits to the query text.
    return "c8f1c3496a673bc74d5dabbc3809a8f73f16624449caa2ec48052839b4493e8b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetSmartersProAllQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetSmartersProAllQuery.Data> responseFieldMapper() {
    // A fresh mapper is returned on each call; it holds only a child mapper and no response data.
    return new GetSmartersProAllQuery.Data.Mapper();
  }

  @Override
  public GetSmartersProAllQuery.Data wrapData(GetSmartersProAllQuery.Data data) {
    // The data type and the wrapped type are both Data, so the parsed result passes through
    // unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * id starts out null here, which is why build() repeats the null check that the setter skips.
   */
  public static final class Builder {
    private @Nonnull String id;

    Builder() {
    }

    /**
     * A null is accepted at this point and only rejected when build() runs.
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public GetSmartersProAllQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetSmartersProAllQuery(id);
    }
  }

  /**
   * Holds the id in two forms: the field returned by id() and the map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps keys in insertion order, here the single "id" entry; transient excludes
     * the map from Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String id;

    Variables(@Nonnull String id) {
      this.id = id;
      // The key "id" matches the variable $id in OPERATION_DEFINITION and the "variableName" in
      // Data.$responseFields, which is how the value is bound to the argument.
      this.valueMap.put("id", id);
    }

    public @Nonnull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and writes through it throw UnsupportedOperationException;
      // the backing map stays owned by this object.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written as a plain string under "id", although the schema declares it as
          // ID!.
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Root of the response: one nullable object field, which is null when the server returns no
   * record for the id.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map makes the field take its id from the operation variable named "id" rather
     * than from a literal; true marks the field as nullable, and no conditions apply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getSmartersProAll", "getSmartersProAll", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetSmartersProAll getSmartersProAll;

    /**
     * The three cache fields are filled lazily. volatile makes a finished write visible to other
     * threads, and because each computation is deterministic, two racing threads only compute the
     * same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetSmartersProAll getSmartersProAll) {
      this.getSmartersProAll = getSmartersProAll;
    }

    public @Nullable GetSmartersProAll getSmartersProAll() {
      return this.getSmartersProAll;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The record's own marshaller writes its twelve fields inside this object.
          writer.writeObject($responseFields[0], getSmartersProAll != null ? getSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is valid because getSmartersProAll is final and GetSmartersProAll exposes no
      // setters.
      if ($toString == null) {
        $toString = "Data{"
          + "getSmartersProAll=" + getSmartersProAll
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
        // Two Data objects that both have a null record are equal; otherwise the comparison falls
        // to GetSmartersProAll.equals, which checks all twelve fields.
        return ((this.getSmartersProAll == null) ? (that.getSmartersProAll == null) : this.getSmartersProAll.equals(that.getSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs the record's hash. With a null record the
      // result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getSmartersProAll == null) ? 0 : getSmartersProAll.hashCode();
        // The hash is stored before the flag is set, so through volatile ordering any thread that
        // sees $hashCodeMemoized as true also sees the stored value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is reused for every response this Data.Mapper reads.
       */
      final GetSmartersProAll.Mapper getSmartersProAllFieldMapper = new GetSmartersProAll.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader is invoked only when the response holds an object for this field; a
        // JSON null yields null, which leaves Data with a null record.
        final GetSmartersProAll getSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetSmartersProAll>() {
          @Override
          public GetSmartersProAll read(ResponseReader reader) {
            return getSmartersProAllFieldMapper.map(reader);
          }
        });
        return new Data(getSmartersProAll);
      }
    }
  }

  /**
   * Immutable record returned by the query, with one field per selection in OPERATION_DEFINITION.
   */
  public static class GetSmartersProAll {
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

    /**
     * createdAt and updatedAt keep the AWSDateTime text as received; no date parsing happens here.
     */
    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument except securityurl goes through Utils.checkNotNull, so a response that lacks
     * any other field fails at construction with a message naming that field.
     */
    public GetSmartersProAll(@Nonnull String __typename, @Nonnull String id, @Nonnull String basesbpurl,
        @Nullable String securityurl, @Nonnull String clientsbpurl, @Nonnull String config1,
        @Nonnull String config2, @Nonnull String config3, @Nonnull String config4,
        @Nonnull String config5, @Nonnull String createdAt, @Nonnull String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.basesbpurl = Utils.checkNotNull(basesbpurl, "basesbpurl == null");
      // securityurl is the only optional field and is stored without a check.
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
          // The CustomTypeField cast tells the writer which CustomType, ID or AWSDATETIME, applies
          // to the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], basesbpurl);
          // A null securityurl is passed straight to the writer.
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
      if ($toString == null) {
        $toString = "GetSmartersProAll{"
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
      if (o instanceof GetSmartersProAll) {
        GetSmartersProAll that = (GetSmartersProAll) o;
        // Fields other than securityurl are dereferenced directly because the constructor
        // guarantees they are non-null; securityurl is compared in a null-tolerant way.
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
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs the next field's hash, so field order
        // affects the result; a null securityurl contributes 0 at its step.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.basesbpurl.hashCode();
        h *= 1000003;
        h ^= (securityurl == null) ? 0 : securityurl.hashCode();
        h *= 1000003;
        h ^= this.clientsbpurl.hashCode();
        h *= 1000003;
        h ^= this.config1.hashCode();
        h *= 1000003;
        h ^= this.config2.hashCode();
        h *= 1000003;
        h ^= this.config3.hashCode();
        h *= 1000003;
        h ^= this.config4.hashCode();
        h *= 1000003;
        h ^= this.config5.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        h *= 1000003;
        h ^= this.updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSmartersProAll> {
      @Override
      public GetSmartersProAll map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType takes the CustomTypeField so the reader can convert the ID scalar; the
        // result is assigned to a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String basesbpurl = reader.readString($responseFields[2]);
        // Reads follow the array indexes. A null securityurl passes through, while a null in any
        // other field is rejected by the constructor on return.
        final String securityurl = reader.readString($responseFields[3]);
        final String clientsbpurl = reader.readString($responseFields[4]);
        final String config1 = reader.readString($responseFields[5]);
        final String config2 = reader.readString($responseFields[6]);
        final String config3 = reader.readString($responseFields[7]);
        final String config4 = reader.readString($responseFields[8]);
        final String config5 = reader.readString($responseFields[9]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        // All twelve parameters are Strings, so a swapped argument would still compile; the order
        // must match the constructor exactly.
        return new GetSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }
}
