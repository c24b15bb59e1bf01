/*
 * Declares one GraphQL subscription for the Apollo client: it holds the subscription text, a
 * single optional filter variable, and the parsers that turn each pushed update into immutable
 * objects. A caller builds the operation through the constructor or Builder, which wraps the
 * filter in Variables. The client sends queryDocument() together with that marshalled filter. Each
 * incoming event goes through Data.Mapper, which hands the nested object to
 * OnUpdateSmartersProAll.Mapper. Reading, writing and toString all follow the fixed order and
 * indices of the static $responseFields arrays, so the selection text and those arrays must change
 * together.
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

public final class OnUpdateSmartersProAllSubscription implements Subscription<OnUpdateSmartersProAllSubscription.Data, OnUpdateSmartersProAllSubscription.Data, OnUpdateSmartersProAllSubscription.Variables> {
  /**
   * The selection set here and OnUpdateSmartersProAll.$responseFields list the same twelve fields
   * in the same order. If one is edited without the other, the mapper will ask for fields the
   * server was never asked to send, or will ignore fields it was sent.
   */
  public static final String OPERATION_DEFINITION = "subscription OnUpdateSmartersProAll($filter: ModelSubscriptionSmartersProAllFilterInput) {\n"
      + "  onUpdateSmartersProAll(filter: $filter) {\n"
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
   * Holds the same string as OPERATION_DEFINITION, and queryDocument() returns it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every operation object; its name matches the operation name in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnUpdateSmartersProAll";
    }
  };

  /**
   * Set once in the constructor, so an instance always reports the filter it was built with.
   */
  private final OnUpdateSmartersProAllSubscription.Variables variables;

  /**
   * A null filter is accepted; Variables still stores the "filter" key, with a null value.
   */
  public OnUpdateSmartersProAllSubscription(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
    variables = new OnUpdateSmartersProAllSubscription.Variables(filter);
  }

  @Override
  public OnUpdateSmartersProAllSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnUpdateSmartersProAllSubscription.Data> responseFieldMapper() {
    return new OnUpdateSmartersProAllSubscription.Data.Mapper();
  }

  @Override
  public OnUpdateSmartersProAllSubscription.Data wrapData(OnUpdateSmartersProAllSubscription.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string returned as is; it is independent of the variables.
    return "6eb8ca664320c64beca43a571cfe892f10af1b94d107063aa0f285ec05e10f10";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The filter starts as null, so build() without a call to filter() gives the same result as new
   * OnUpdateSmartersProAllSubscription(null); if filter() is called more than once, the last value
   * wins.
   */
  public static final class Builder {
    private @Nullable ModelSubscriptionSmartersProAllFilterInput filter;

    Builder() {
    }

    public Builder filter(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      return this;
    }

    public OnUpdateSmartersProAllSubscription build() {
      return new OnUpdateSmartersProAllSubscription(filter);
    }
  }

  /**
   * Holds the operation's only input and exposes it two ways: as a name-to-value map and as a
   * marshaller that writes it to the request.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nullable ModelSubscriptionSmartersProAllFilterInput filter;

    /**
     * transient keeps the map out of Java serialization, and LinkedHashMap keeps insertion order;
     * the constructor puts exactly one key, "filter", into it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      valueMap.put("filter", filter);
    }

    public @Nullable ModelSubscriptionSmartersProAllFilterInput filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null filter is written as an explicit null under "filter" rather than left out; a
          // non-null filter writes its own fields through its marshaller.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable object field, since the boolean argument is forObject's optional flag. Its
     * "filter" argument is a Variable reference named "filter", so the value comes from Variables
     * instead of being inlined.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onUpdateSmartersProAll", "onUpdateSmartersProAll", new UnmodifiableMapBuilder<String, Object>(1)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the event's object field is null or missing; the accessor passes that null
     * through.
     */
    final @Nullable OnUpdateSmartersProAll onUpdateSmartersProAll;

    /**
     * Lazily filled caches. volatile makes a value written by one thread visible to others; if two
     * threads race, each computes the same result from the final field.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnUpdateSmartersProAll onUpdateSmartersProAll) {
      this.onUpdateSmartersProAll = onUpdateSmartersProAll;
    }

    public @Nullable OnUpdateSmartersProAll onUpdateSmartersProAll() {
      return this.onUpdateSmartersProAll;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], onUpdateSmartersProAll != null ? onUpdateSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onUpdateSmartersProAll=" + onUpdateSmartersProAll
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnUpdateSmartersProAllSubscription.Data) {
        OnUpdateSmartersProAllSubscription.Data that = (OnUpdateSmartersProAllSubscription.Data) o;
        return ((this.onUpdateSmartersProAll == null) ? (that.onUpdateSmartersProAll == null) : this.onUpdateSmartersProAll.equals(that.onUpdateSmartersProAll));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag marks the cached hash as valid, because 0 is a legitimate hash value.
      // Example: with a null field, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (onUpdateSmartersProAll == null) ? 0 : onUpdateSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnUpdateSmartersProAllSubscription.Data> {
      /**
       * Created once per Data.Mapper and reused for every event mapped by that instance.
       */
      final OnUpdateSmartersProAll.Mapper onUpdateSmartersProAllFieldMapper = new OnUpdateSmartersProAll.Mapper();

      @Override
      public OnUpdateSmartersProAllSubscription.Data map(ResponseReader reader) {
        // readObject hands the nested reader to the ObjectReader, which delegates to the field
        // mapper; Data is then built from whatever object results.
        final OnUpdateSmartersProAll onUpdateSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnUpdateSmartersProAll>() {
          @Override
          public OnUpdateSmartersProAll read(ResponseReader reader) {
            return onUpdateSmartersProAllFieldMapper.map(reader);
          }
        });
        return new OnUpdateSmartersProAllSubscription.Data(onUpdateSmartersProAll);
      }
    }
  }

  public static class OnUpdateSmartersProAll {
    /**
     * The mapper and the marshaller address these entries by index, from 0 (__typename) to 11
     * (updatedAt). Only securityurl is marked optional. Entries 1, 10 and 11 are custom-type
     * fields (ID and AWSDATETIME), which is why they are read and written through CustomTypeField
     * casts.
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
     * Every argument except securityurl must be non-null. Utils.checkNotNull throws a
     * NullPointerException with the given message, so an event with a missing required field fails
     * here rather than producing a half-filled object.
     */
    public OnUpdateSmartersProAll(@Nonnull String __typename, @Nonnull String id,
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

    /**
     * Writes the fields back in the same order and at the same indices the mapper reads them. The
     * casts at 1, 10 and 11 succeed only because those entries were built with forCustomType.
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
      if ($toString == null) {
        // Because every field is final, the string built on the first call stays correct; a null
        // securityurl prints as "null".
        $toString = "OnUpdateSmartersProAll{"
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
      if (o instanceof OnUpdateSmartersProAll) {
        OnUpdateSmartersProAll that = (OnUpdateSmartersProAll) o;
        // Compares all twelve fields. Only securityurl needs a null-safe check, because the
        // constructor rejects null for the others. instanceof is used, so a subclass instance with
        // equal fields also compares equal.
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
      // The hash starts at 1; for each field in declaration order it multiplies by 1000003 and
      // XORs in that field's hash, with 0 standing in for a null securityurl. It covers the same
      // fields as equals, so equal objects get equal hashes, and reordering the steps changes
      // every result.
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

    public static final class Mapper implements ResponseFieldMapper<OnUpdateSmartersProAll> {
      @Override
      public OnUpdateSmartersProAll map(ResponseReader reader) {
        // Reads each field at its $responseFields index, and the constructor call then enforces
        // non-null for every field except securityurl. The three readCustomType results are
        // assigned directly to String locals to match the String fields.
        final String __typename = reader.readString($responseFields[0]);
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
        return new OnUpdateSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }
}
