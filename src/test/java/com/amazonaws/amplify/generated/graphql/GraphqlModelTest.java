/*
 * Checks seven generated SmartersProAll operations in both directions: the JSON their variables
 * marshal to, and the Data object their response mapper builds. check does both for one operation.
 * It wraps RECORD under the operation's root field, then compares the mapped Data's toString with
 * text built from the root name and FIELDS. A second test shows that an unset condition or filter
 * is written as an explicit null, and that a null root in the response maps to a null field.
 */
package com.amazonaws.amplify.generated.graphql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Operation;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

import type.CreateSmartersProAllInput;
import type.DeleteSmartersProAllInput;
import type.ModelSmartersProAllConditionInput;
import type.ModelStringInput;
import type.ModelSubscriptionSmartersProAllFilterInput;
import type.UpdateSmartersProAllInput;

public class GraphqlModelTest {
    /**
     * Every value is a string because MapReader only reads strings, custom scalars and objects.
     * The same record serves as the response payload for each operation.
     */
    private static final String RECORD = "{\"__typename\":\"SmartersProAll\",\"id\":\"r1\",\"basesbpurl\":\"b\","
            + "\"securityurl\":\"s\",\"clientsbpurl\":\"c\",\"config1\":\"1\",\"config2\":\"2\",\"config3\":\"3\","
            + "\"config4\":\"4\",\"config5\":\"5\",\"createdAt\":\"t1\",\"updatedAt\":\"t2\"}";
    /**
     * The expected toString body of the record model, in field order. check puts the capitalised
     * root name in front of it.
     */
    private static final String FIELDS = "{__typename=SmartersProAll, id=r1, basesbpurl=b, securityurl=s, clientsbpurl=c, "
            + "config1=1, config2=2, config3=3, config4=4, config5=5, createdAt=t1, updatedAt=t2}";

    private static ModelStringInput eq(String value) {
        return ModelStringInput.builder().eq(value).build();
    }

    private static void check(Operation<?, ?, ?> op, String variables, String root) throws IOException {
        // Sanity check that the query text selects the root field with arguments, for example
        // "getSmartersProAll(".
        assertTrue(op.queryDocument().contains(root + "("));
        // Compared as one exact string, so this checks key order and which optional fields appear
        // at all, not just their values.
        assertEquals(variables, GraphqlJson.variables(op.variables().marshaller()));
        Object data = GraphqlJson.read(op.responseFieldMapper(), "{\"" + root + "\":" + RECORD + "}");
        // Gives the generated nested class name. For example, root "getSmartersProAll" becomes
        // "GetSmartersProAll", so the expected text is
        // Data{getSmartersProAll=GetSmartersProAll{__typename=SmartersProAll, ...}}.
        String type = Character.toUpperCase(root.charAt(0)) + root.substring(1);
        assertEquals("Data{" + root + "=" + type + FIELDS + "}", data.toString());
    }

    @Test
    public void eachOperationWritesItsVariablesAndMapsItsResponse() throws IOException {
        // Create's input has no id, and fields never set, such as securityurl, are absent from the
        // JSON. The condition nests its ModelStringInput as {"eq":"x"}.
        check(CreateSmartersProAllMutation.builder()
                        .input(CreateSmartersProAllInput.builder().basesbpurl("b").clientsbpurl("c")
                                .config1("1").config2("2").config3("3").config4("4").config5("5").build())
                        .condition(ModelSmartersProAllConditionInput.builder().config1(eq("x")).build())
                        .build(),
                "{\"input\":{\"basesbpurl\":\"b\",\"clientsbpurl\":\"c\",\"config1\":\"1\",\"config2\":\"2\","
                        + "\"config3\":\"3\",\"config4\":\"4\",\"config5\":\"5\"},\"condition\":{\"config1\":{\"eq\":\"x\"}}}",
                "createSmartersProAll");
        // not wraps a whole condition, giving three levels of objects: condition, not and config2.
        check(UpdateSmartersProAllMutation.builder()
                        .input(UpdateSmartersProAllInput.builder().id("r1").config2("2").build())
                        .condition(ModelSmartersProAllConditionInput.builder()
                                .not(ModelSmartersProAllConditionInput.builder().config2(eq("2")).build()).build())
                        .build(),
                "{\"input\":{\"id\":\"r1\",\"config2\":\"2\"},\"condition\":{\"not\":{\"config2\":{\"eq\":\"2\"}}}}",
                "updateSmartersProAll");
        // or takes a list, which MapWriter.writeList turns into a JSON array with one object per
        // condition.
        check(DeleteSmartersProAllMutation.builder()
                        .input(DeleteSmartersProAllInput.builder().id("r1").build())
                        .condition(ModelSmartersProAllConditionInput.builder().or(Arrays.asList(
                                ModelSmartersProAllConditionInput.builder().config3(eq("3")).build(),
                                ModelSmartersProAllConditionInput.builder().config4(eq("4")).build())).build())
                        .build(),
                "{\"input\":{\"id\":\"r1\"},\"condition\":{\"or\":[{\"config3\":{\"eq\":\"3\"}},{\"config4\":{\"eq\":\"4\"}}]}}",
                "deleteSmartersProAll");
        // The query's only variable is the bare id, not an input object.
        check(GetSmartersProAllQuery.builder().id("r1").build(), "{\"id\":\"r1\"}", "getSmartersProAll");

        // One filter is shared by all three subscriptions, combining a beginsWith operator with an
        // and list. Each subscription's marshaller is therefore checked against identical input
        // and one expected JSON.
        ModelSubscriptionSmartersProAllFilterInput filter = ModelSubscriptionSmartersProAllFilterInput.builder()
                .basesbpurl(ModelStringInput.builder().beginsWith("http").build())
                .and(Arrays.asList(ModelSubscriptionSmartersProAllFilterInput.builder().config5(
                        ModelStringInput.builder().ne("off").build()).build()))
                .build();
        String filterJson = "{\"filter\":{\"basesbpurl\":{\"beginsWith\":\"http\"},\"and\":[{\"config5\":{\"ne\":\"off\"}}]}}";
        check(OnCreateSmartersProAllSubscription.builder().filter(filter).build(), filterJson, "onCreateSmartersProAll");
        check(OnUpdateSmartersProAllSubscription.builder().filter(filter).build(), filterJson, "onUpdateSmartersProAll");
        check(OnDeleteSmartersProAllSubscription.builder().filter(filter).build(), filterJson, "onDeleteSmartersProAll");
    }

    @Test
    public void nullConditionFilterAndRecordStayExplicitNulls() throws IOException {
        UpdateSmartersProAllMutation update = UpdateSmartersProAllMutation.builder()
                .input(UpdateSmartersProAllInput.builder().id("r1").securityurl(null).build())
                .build();
        // securityurl set explicitly to null prints as null, unlike the create case where an unset
        // field is left out. condition was never set, yet it still appears as null.
        assertEquals("{\"input\":{\"id\":\"r1\",\"securityurl\":null},\"condition\":null}",
                GraphqlJson.variables(update.variables().marshaller()));

        OnDeleteSmartersProAllSubscription onDelete = OnDeleteSmartersProAllSubscription.builder().build();
        // A subscription built without a filter still writes the filter key, with a null value.
        assertEquals("{\"filter\":null}", GraphqlJson.variables(onDelete.variables().marshaller()));
        // A JSON null root goes through MapReader.readObject's null branch, so the mapper never
        // gets a nested reader and the Data field stays null.
        assertNull(GraphqlJson.read(onDelete.responseFieldMapper(), "{\"onDeleteSmartersProAll\":null}")
                .onDeleteSmartersProAll());
    }
}
