/*
 * Builds a CreateSmartersProAll mutation from an input and a condition. It prints the query
 * document and, through GraphqlJson, the variables. It then maps a canned JSON response through
 * the mutation's responseFieldMapper into Data and prints the returned id.
 */
package com.amazonaws.amplify.generated.graphql;

import org.junit.Test;

import type.CreateSmartersProAllInput;
import type.ModelSmartersProAllConditionInput;
import type.ModelStringInput;

/**
 * Example, not a test (see README): a CreateSmartersProAll mutation's document, its variables as
 * JSON, and a JSON response mapped into its Data.
 */
public class GraphqlExample {
    @Test
    public void run() throws Exception {
        // securityurl is never set, so it stays absent and drops out of the printed variables. The
        // condition puts a "ne" comparison on basesbpurl.
        CreateSmartersProAllMutation mutation = CreateSmartersProAllMutation.builder()
                .input(CreateSmartersProAllInput.builder()
                        .basesbpurl("https://base.example/").clientsbpurl("https://client.example/")
                        .config1("a").config2("b").config3("c").config4("d").config5("e").build())
                .condition(ModelSmartersProAllConditionInput.builder()
                        .basesbpurl(ModelStringInput.builder().ne("https://old.example/").build()).build())
                .build();
        System.out.println("document:\n" + mutation.queryDocument());
        System.out.println("variables: " + GraphqlJson.variables(mutation.variables().marshaller()));

        // The response sends securityurl as an explicit null and uses "7f3c" as the new record's
        // id, which is printed last.
        String response = "{\"createSmartersProAll\":{\"__typename\":\"SmartersProAll\",\"id\":\"7f3c\","
                + "\"basesbpurl\":\"https://base.example/\",\"securityurl\":null,\"clientsbpurl\":\"https://client.example/\","
                + "\"config1\":\"a\",\"config2\":\"b\",\"config3\":\"c\",\"config4\":\"d\",\"config5\":\"e\","
                + "\"createdAt\":\"2024-05-01T10:00:00.000Z\",\"updatedAt\":\"2024-05-01T10:00:00.000Z\"}}";
        System.out.println("response: " + response);
        CreateSmartersProAllMutation.Data data = GraphqlJson.read(mutation.responseFieldMapper(), response);
        System.out.println("data: " + data);
        System.out.println("new id: " + data.createSmartersProAll().id());
    }
}
