/*
 * Converts an Apollo operation's variables to a JSON string, and feeds a parsed JSON response back
 * through the operation's ResponseFieldMapper, so generated GraphQL classes can run with no
 * network. variables fills a LinkedHashMap through MapWriter and lets Gson print it; nested
 * objects and list items go back through write, so each level becomes its own map. read parses the
 * text into nested maps and wraps the top map in a MapReader, which makes a fresh MapReader for
 * each nested object it reaches.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the AppSync client's side: writes an operation's variables to JSON and reads a JSON
 * response through the operation's mapper. Only string, custom and object fields are read.
 */
final class GraphqlJson {
    /**
     * serializeNulls keeps keys whose value is null, so a variable written as null prints as
     * "key":null instead of vanishing; the null test in GraphqlModelTest compares against that
     * text.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static String variables(InputFieldMarshaller marshaller) throws IOException {
        return GSON.toJson(write(marshaller));
    }

    static <D> D read(ResponseFieldMapper<D> mapper, String json) {
        // Gson parses a JSON object into plain Maps with no type information: nested objects
        // become Maps and strings stay String. A key absent from the JSON therefore reads as null.
        return mapper.map(new MapReader(GSON.fromJson(json, Map.class)));
    }

    private static Map<String, Object> write(InputFieldMarshaller marshaller) throws IOException {
        // Insertion order is kept, so JSON keys come out in the order the marshaller writes them;
        // the tests compare the whole JSON as an exact string.
        Map<String, Object> map = new LinkedHashMap<>();
        marshaller.marshal(new MapWriter(map));
        return map;
    }

    private static final class MapWriter implements InputFieldWriter {
        private final Map<String, Object> map;

        MapWriter(Map<String, Object> map) {
            this.map = map;
        }

        public void writeString(String name, String value) { map.put(name, value); }
        public void writeInt(String name, Integer value) { map.put(name, value); }
        public void writeLong(String name, Long value) { map.put(name, value); }
        public void writeDouble(String name, Double value) { map.put(name, value); }
        public void writeBoolean(String name, Boolean value) { map.put(name, value); }
        public void writeCustom(String name, ScalarType type, Object value) { map.put(name, value); }

        public void writeObject(String name, InputFieldMarshaller marshaller) throws IOException {
            // A null marshaller stores an explicit null rather than an empty object, which GSON
            // then prints as null.
            map.put(name, marshaller == null ? null : write(marshaller));
        }

        /**
         * A null ListWriter stores null, not an empty array.
         */
        public void writeList(String name, ListWriter listWriter) throws IOException {
            if (listWriter == null) {
                map.put(name, null);
                return;
            }
            List<Object> list = new ArrayList<>();
            listWriter.write(new ListItemWriter() {
                public void writeString(String value) { list.add(value); }
                public void writeInt(Integer value) { list.add(value); }
                public void writeLong(Long value) { list.add(value); }
                public void writeDouble(Double value) { list.add(value); }
                public void writeBoolean(Boolean value) { list.add(value); }
                public void writeCustom(ScalarType type, Object value) { list.add(value); }
                // Each object element gets its own nested map, so an or/and list prints as an
                // array of objects.
                public void writeObject(InputFieldMarshaller marshaller) throws IOException { list.add(write(marshaller)); }
            });
            map.put(name, list);
        }
    }

    private static final class MapReader implements ResponseReader {
        private final Map<?, ?> map;

        MapReader(Map<?, ?> map) {
            this.map = map;
        }

        /**
         * A missing key or a JSON null gives null; a non-string JSON value would throw
         * ClassCastException here.
         */
        public String readString(ResponseField field) { return (String) map.get(field.responseName()); }

        /**
         * Returns the parsed value through an unchecked cast with no ScalarType conversion, so the
         * model receives whatever Gson produced, a String for these records.
         */
        @SuppressWarnings("unchecked")
        public <T> T readCustomType(ResponseField.CustomTypeField field) { return (T) map.get(field.responseName()); }

        /**
         * A missing or null child returns null without calling objectReader; otherwise the child
         * map gets its own MapReader, so nesting may go any depth.
         */
        public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
            Map<?, ?> child = (Map<?, ?>) map.get(field.responseName());
            return child == null ? null : objectReader.read(new MapReader(child));
        }

        /**
         * The remaining kinds throw UnsupportedOperationException, so a mapper that reads an int,
         * long, double, boolean, list or conditional field fails outright instead of getting null.
         */
        public Integer readInt(ResponseField field) { throw new UnsupportedOperationException(); }
        public Long readLong(ResponseField field) { throw new UnsupportedOperationException(); }
        public Double readDouble(ResponseField field) { throw new UnsupportedOperationException(); }
        public Boolean readBoolean(ResponseField field) { throw new UnsupportedOperationException(); }
        public <T> List<T> readList(ResponseField field, ListReader<T> listReader) { throw new UnsupportedOperationException(); }
        public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> reader) { throw new UnsupportedOperationException(); }
    }
}
