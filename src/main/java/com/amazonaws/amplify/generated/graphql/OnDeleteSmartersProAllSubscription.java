/*
 * Defines a GraphQL subscription on the onDeleteSmartersProAll root field, optionally narrowed by
 * a filter, together with the types that decode each event it delivers. A caller creates it
 * through the constructor or the Builder, which store the filter in Variables. The client library
 * sends queryDocument() along with the output of the Variables marshaller. For each event it
 * passes the response reader to Data.Mapper, which hands the nested object to
 * OnDeleteSmartersProAll.Mapper to read twelve fields by position in $responseFields. Data and
 * OnDeleteSmartersProAll are immutable value objects whose marshallers write the same fields back
 * in the same order, and whose toString and hashCode are computed lazily and cached.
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

public final class OnDeleteSmartersProAllSubscription implements Subscription<OnDeleteSmartersProAllSubscription.Data, OnDeleteSmartersProAllSubscription.Data, OnDeleteSmartersProAllSubscription.Variables> {
  /**
   * The document declares one optional variable $filter and forwards it to the root field. The
   * selection set must line up with OnDeleteSmartersProAll.$responseFields, because the mapper
   * reads by those descriptors. Adding a selected field therefore also needs a descriptor, a
   * field, a constructor parameter, and a marshaller and mapper line.
   */
  public static final String OPERATION_DEFINITION = "subscription OnDeleteSmartersProAll($filter: ModelSubscriptionSmartersProAllFilterInput) {\n"
      + "  onDeleteSmartersProAll(filter: $filter) {\n"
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
   * The text sent is exactly the operation definition; nothing is appended to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single anonymous instance is shared by every subscription of this type, so name() returns
   * the same object each time.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnDeleteSmartersProAll";
    }
  };

  private final OnDeleteSmartersProAllSubscription.Variables variables;

  /**
   * A null filter is accepted and still stored under the key filter in the variable map.
   */
  public OnDeleteSmartersProAllSubscription(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
    variables = new OnDeleteSmartersProAllSubscription.Variables(filter);
  }

  @Override
  public OnDeleteSmartersProAllSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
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
    // This fixed identifier is returned for every instance, whatever filter the instance carries.
    return "9479fc8011a0e0dad9688276452bf21e2e06babb374cac1f26611ec2ab92d315";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  public static class Data implements Operation.Data {
    /**
     * This holds a single descriptor for the root field. Its argument map says the argument filter
     * takes its value from the variable named filter (kind Variable). The true flag marks the root
     * object as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onDeleteSmartersProAll", "onDeleteSmartersProAll", new UnmodifiableMapBuilder<String, Object>(1)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the event carries no object for the root field.
     */
    final @Nullable OnDeleteSmartersProAll onDeleteSmartersProAll;

    /**
     * This cache and the two hash fields are volatile so that a value written by one thread is
     * visible to others. Since every data field is final, a race only makes two threads compute
     * the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnDeleteSmartersProAll onDeleteSmartersProAll) {
      this.onDeleteSmartersProAll = onDeleteSmartersProAll;
    }

    public @Nullable OnDeleteSmartersProAll onDeleteSmartersProAll() {
      return this.onDeleteSmartersProAll;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When there is no nested object, null is written for the field rather than the field
          // being skipped.
          writer.writeObject($responseFields[0], onDeleteSmartersProAll != null ? onDeleteSmartersProAll.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards, which is valid because the field it prints
      // never changes.
      if ($toString == null) {
        $toString = "Data{"
          + "onDeleteSmartersProAll=" + onDeleteSmartersProAll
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
        // The comparison is null-safe, so two Data instances that both lack the nested object are
        // equal.
        return (this.onDeleteSmartersProAll == null) ? (that.onDeleteSmartersProAll == null) : this.onDeleteSmartersProAll.equals(that.onDeleteSmartersProAll);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash starts at 1, is multiplied by 1000003, and is then XORed with the field's hash.
        // With a null object this gives 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (onDeleteSmartersProAll == null) ? 0 : onDeleteSmartersProAll.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every response that mapper decodes.
       */
      final OnDeleteSmartersProAll.Mapper onDeleteSmartersProAllFieldMapper = new OnDeleteSmartersProAll.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback receives a reader positioned on the nested object and delegates to the
        // shared field mapper.
        final OnDeleteSmartersProAll onDeleteSmartersProAll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnDeleteSmartersProAll>() {
          @Override
          public OnDeleteSmartersProAll read(ResponseReader reader) {
            return onDeleteSmartersProAllFieldMapper.map(reader);
          }
        });
        return new Data(onDeleteSmartersProAll);
      }
    }
  }

  public static class OnDeleteSmartersProAll {
    /**
     * The position of each descriptor is the index used by the marshaller and the Mapper: 0 is
     * __typename, 1 is id, 2 to 9 are the URL and config strings, and 10 and 11 are createdAt and
     * updatedAt. Only securityurl, at index 3, is flagged nullable. Indexes 1, 10 and 11 are
     * custom scalars (ID and AWSDATETIME), yet they are held here as Strings.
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

    /**
     * The only field allowed to be null; every other field is rejected in the constructor if null.
     */
    final @Nullable String securityurl;

    final @Nonnull String clientsbpurl;

    final @Nonnull String config1;

    final @Nonnull String config2;

    final @Nonnull String config3;

    final @Nonnull String config4;

    final @Nonnull String config5;

    /**
     * Kept as a String exactly as read from the custom scalar; no date parsing happens in this
     * class.
     */
    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public OnDeleteSmartersProAll(@Nonnull String __typename, @Nonnull String id, @Nonnull String basesbpurl,
        @Nullable String securityurl, @Nonnull String clientsbpurl, @Nonnull String config1,
        @Nonnull String config2, @Nonnull String config3, @Nonnull String config4, @Nonnull String config5,
        @Nonnull String createdAt, @Nonnull String updatedAt) {
      // Each required value goes through Utils.checkNotNull, which throws with the given message.
      // A response missing a required field therefore fails here, at construction, rather than at
      // a later use.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.basesbpurl = Utils.checkNotNull(basesbpurl, "basesbpurl == null");
      // Stored without a check, so null passes through to securityurl().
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
          // id, createdAt and updatedAt are written with writeCustom and need a cast, because
          // their descriptors at indexes 1, 10 and 11 were built with forCustomType. Casting a
          // descriptor built by forString would throw ClassCastException.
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
        $toString = "OnDeleteSmartersProAll{"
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
      if (o instanceof OnDeleteSmartersProAll) {
        OnDeleteSmartersProAll that = (OnDeleteSmartersProAll) o;
        // Non-null fields are compared directly. Only securityurl needs null handling, which
        // matches what the constructor allows.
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
        // The same multiply-then-XOR step is applied to all twelve fields in declaration order,
        // with null securityurl contributing 0. Objects equal under equals therefore get the same
        // hash.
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

    public static final class Mapper implements ResponseFieldMapper<OnDeleteSmartersProAll> {
      @Override
      public OnDeleteSmartersProAll map(ResponseReader reader) {
        // Values are read in descriptor order, and each index must match the field it is assigned
        // to. Swapping two indexes would silently put values into the wrong fields.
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
        // A required value that came back null makes this constructor throw, so the failure
        // surfaces while the response is being mapped.
        return new OnDeleteSmartersProAll(__typename, id, basesbpurl, securityurl, clientsbpurl, config1, config2, config3, config4, config5, createdAt, updatedAt);
      }
    }
  }

  public static final class Builder {
    /**
     * Starts as null, so build() without a filter() call yields an unfiltered subscription.
     */
    private @Nullable ModelSubscriptionSmartersProAllFilterInput filter;

    Builder() {
    }

    public Builder filter(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Each call creates a new subscription from the current filter, so one Builder can produce
     * several instances.
     */
    public OnDeleteSmartersProAllSubscription build() {
      return new OnDeleteSmartersProAllSubscription(filter);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable ModelSubscriptionSmartersProAllFilterInput filter;

    /**
     * A LinkedHashMap keeps keys in insertion order. Being transient, it is left out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable ModelSubscriptionSmartersProAllFilterInput filter) {
      this.filter = filter;
      // The key is added even when filter is null, so valueMap() always contains filter.
      this.valueMap.put("filter", filter);
    }

    public @Nullable ModelSubscriptionSmartersProAllFilterInput filter() {
      return this.filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the internal map rather than a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null filter is written as a null object; otherwise writing is delegated to the
          // filter's own marshaller.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }
}
