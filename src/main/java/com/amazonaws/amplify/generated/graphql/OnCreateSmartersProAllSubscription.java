/*
 * Defines a GraphQL subscription to onCreateSmartersProAll events for an Apollo client. An
 * instance carries the GraphQL text, a fixed operation id and name, and a Variables object holding
 * the optional filter input. The client sends QUERY_DOCUMENT with the output of
 * Variables.marshaller(), then hands each incoming payload to responseFieldMapper(). That mapper's
 * Data.Mapper reads the single root field through OnCreateSmartersProAll.Mapper into immutable
 * value objects. Reading and writing both go through the static $responseFields arrays by index,
 * so those arrays, the mappers, the marshallers and the selection set in OPERATION_DEFINITION must
 * list the same fields in the same order.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.ModelSubscriptionSmartersProAllFilterInput;

public final class OnCreateSmartersProAllSubscription implements Subscription<OnCreateSmartersProAllSubscription.Data, OnCreateSmartersProAllSubscription.Data, OnCreateSmartersProAllSubscription.Variables> {
  /**
   * Selection set sent to the server. Each field after __typename has a matching entry, by
   * position, in OnCreateSmartersProAll.$responseFields, so adding or reordering a field here
   * needs the same change there, in the mapper and in the marshaller.
   */
  public static final String OPERATION_DEFINITION = "subscription OnCreateSmartersProAll($filter: ModelSubscriptionSmartersProAllFilterInput) {\n"
      + "  onCreateSmartersProAll(filter: $filter) {\n"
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

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by every subscription object; its name matches the operation name
   * declared in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnCreateSmartersProAll";
    }
  };

  private final OnCreateSmartersProAllSubscription.Variables variables;

  /**
   * A null filter is allowed and is still stored under the filter key of the variables map.
   */
  public OnCreateSmartersProAllSubscription(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
    variables = new OnCreateSmartersProAllSubscription.Variables(filter);
  }

  @Override
  public String operationId() {
    // Returned as-is; nothing in this class derives it from QUERY_DOCUMENT, so the two are kept in
    // step only by hand.
    return "0b82ab80c9ff89ca6c2ee4d1d197f3cd5febe6af44d00fe222377afbc2e41b3e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OnCreateSmartersProAllSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnCreateSmartersProAllSubscription.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call, and each one holds its own nested
    // OnCreateSmartersProAll.Mapper, so callers need not share mappers.
    return new OnCreateSmartersProAllSubscription.Data.Mapper();
  }

  @Override
  public OnCreateSmartersProAllSubscription.Data wrapData(OnCreateSmartersProAllSubscription.Data data) {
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
   * Alternative to the public constructor. The package-private constructor means outside code gets
   * a Builder only through builder(), and filter stays null unless filter() is called.
   */
  public static final class Builder {
    @Nullable
    private ModelSubscriptionSmartersProAllFilterInput filter;

    Builder() {
    }

    public Builder filter(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Each call builds a new subscription from the current filter, so one builder can produce
     * several subscriptions.
     */
    public OnCreateSmartersProAllSubscription build() {
      return new OnCreateSmartersProAllSubscription(filter);
    }
  }

  /**
   * Keeps the filter twice: as a typed field used by filter() and marshaller(), and in valueMap
   * for callers that want the variables by name.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order. transient excludes the map from Java serialization; the
     * typed filter field holds the same value.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    private final ModelSubscriptionSmartersProAllFilterInput filter;

    Variables(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      // The key is added even when filter is null, so valueMap() always has exactly one entry,
      // filter, possibly mapped to null.
      this.valueMap.put("filter", filter);
    }

    @Nullable
    public ModelSubscriptionSmartersProAllFilterInput filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the map. Callers cannot add or remove variables, and because only the
      // constructor writes the map, the view never changes.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the filter input's own marshaller. With no filter, null is passed for the
          // filter key rather than skipping the key.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  /**
   * Root of each subscription event; it wraps the one onCreateSmartersProAll object, which may be
   * absent.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onCreateSmartersProAll", "onCreateSmartersProAll", new UnmodifiableMapBuilder<String, Object>(1)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final OnCreateSmartersProAll onCreateSmartersProAll;

    /**
     * Memo for hashCode(). $hashCodeMemoized is written after $hashCode, and because both are
     * volatile, a thread that sees the flag true also sees the stored hash. Two threads may both
     * compute it, which gives the same value because the inputs are final.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Cached by toString(); racing threads may build the string twice but store equal values.
     */
    private volatile String $toString;

    public Data(@Nullable OnCreateSmartersProAll onCreateSmartersProAll) {
      this.onCreateSmartersProAll = onCreateSmartersProAll;
    }

    @Nullable
    public OnCreateSmartersProAll onCreateSmartersProAll() {
      return this.onCreateSmartersProAll;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the root field when no object is present, otherwise delegates to the
          // nested marshaller, mirroring what Data.Mapper reads.
          writer.writeObject($responseFields[0], onCreateSmartersProAll != null ? onCreateSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onCreateSmartersProAll=" + onCreateSmartersProAll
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
        // Null-safe because the wrapped object is optional; two Data instances that both hold no
        // object are equal.
        return ((this.onCreateSmartersProAll == null) ? (that.onCreateSmartersProAll == null) : this.onCreateSmartersProAll.equals(that.onCreateSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-xor scheme as OnCreateSmartersProAll.hashCode(). With a null object,
        // h is 1 * 1000003 = 1000003, and xor with 0 leaves 1000003; otherwise the result is
        // 1000003 ^ the object's hash.
        int h = 1;
        h *= 1000003;
        h ^= (onCreateSmartersProAll == null) ? 0 : onCreateSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a reader positioned at the payload root into Data. The nested mapper is created once
     * per Data.Mapper and reused for every event it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<OnCreateSmartersProAllSubscription.Data> {
      final OnCreateSmartersProAll.Mapper onCreateSmartersProAllFieldMapper = new OnCreateSmartersProAll.Mapper();

      @Override
      public OnCreateSmartersProAllSubscription.Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader to the field mapper. The result can
        // be null because the root field is optional.
        final OnCreateSmartersProAll onCreateSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnCreateSmartersProAll>() {
          @Override
          public OnCreateSmartersProAll read(ResponseReader reader) {
            return onCreateSmartersProAllFieldMapper.map(reader);
          }
        });
        return new OnCreateSmartersProAllSubscription.Data(onCreateSmartersProAll);
      }
    }
  }

  /**
   * Immutable record of one created item: eleven required strings and an optional securityurl. The
   * same split appears in $responseFields, the annotations and the constructor checks.
   */
  public static class OnCreateSmartersProAll {
    /**
     * Index order here is the contract for Mapper.map and marshaller(): index 0 is __typename, 1
     * is id, 3 is securityurl, and 10 and 11 are the timestamps. The boolean argument is the
     * optional flag, and only securityurl has true. id, createdAt and updatedAt are custom
     * scalars, so they are read and written through CustomTypeField casts.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String basesbpurl;

    @Nullable
    final String securityurl;

    @Nonnull
    final String clientsbpurl;

    @Nonnull
    final String config1;

    @Nonnull
    final String config2;

    @Nonnull
    final String config3;

    @Nonnull
    final String config4;

    @Nonnull
    final String config5;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    private volatile String $toString;

    public OnCreateSmartersProAll(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String basesbpurl, @Nullable String securityurl, @Nonnull String clientsbpurl,
        @Nonnull String config1, @Nonnull String config2, @Nonnull String config3,
        @Nonnull String config4, @Nonnull String config5, @Nonnull String createdAt,
        @Nonnull String updatedAt) {
      // Each required value goes through Utils.checkNotNull, which throws with the given message
      // on null. A response lacking any required value therefore fails here rather than producing
      // a partly null object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.basesbpurl = Utils.checkNotNull(basesbpurl, "basesbpurl == null");
      // securityurl is the only field stored without a check, matching its optional flag in
      // $responseFields.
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String basesbpurl() {
      return this.basesbpurl;
    }

    @Nullable
    public String securityurl() {
      return this.securityurl;
    }

    @Nonnull
    public String clientsbpurl() {
      return this.clientsbpurl;
    }

    @Nonnull
    public String config1() {
      return this.config1;
    }

    @Nonnull
    public String config2() {
      return this.config2;
    }

    @Nonnull
    public String config3() {
      return this.config3;
    }

    @Nonnull
    public String config4() {
      return this.config4;
    }

    @Nonnull
    public String config5() {
      return this.config5;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    /**
     * Writes the fields in $responseFields index order, the same order Mapper.map reads them;
     * securityurl may be written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds only because index 1, like 10 and 11, was built with forCustomType;
          // building those entries with another factory would make these casts fail at run time.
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
      // Built once, on the first call; because the fields are final, the cached text stays
      // accurate.
      if ($toString == null) {
        $toString = "OnCreateSmartersProAll{"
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
      if (o instanceof OnCreateSmartersProAll) {
        OnCreateSmartersProAll that = (OnCreateSmartersProAll) o;
        // Plain equals is used for the required fields because the constructor guarantees they are
        // non-null; only securityurl needs the null check.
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
      // Each step multiplies by 1000003 and xors in the next field's hash, so field order affects
      // the result. For example, after the first field h is 1000003 ^ __typename.hashCode(). Int
      // overflow simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= basesbpurl.hashCode();
        h *= 1000003;
        // A null securityurl contributes 0, consistent with equals(), which treats two null
        // securityurl values as equal.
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
     * Reads one object's fields in index order and builds the record through the checking
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<OnCreateSmartersProAll> {
      @Override
      public OnCreateSmartersProAll map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is used because index 1 is the ID custom scalar; the value is kept as a
        // String here.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String basesbpurl = reader.readString($responseFields[2]);
        // May return null, and the constructor accepts null only for this field.
        final String securityurl = reader.readString($responseFields[3]);
        final String clientsbpurl = reader.readString($responseFields[4]);
        final String config1 = reader.readString($responseFields[5]);
        final String config2 = reader.readString($responseFields[6]);
        final String config3 = reader.readString($responseFields[7]);
        final String config4 = reader.readString($responseFields[8]);
        final String config5 = reader.readString($responseFields[9]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        // Argument order must match the constructor's parameter order. Every value is a String, so
        // a swapped pair would still compile.
        return new OnCreateSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }
}
