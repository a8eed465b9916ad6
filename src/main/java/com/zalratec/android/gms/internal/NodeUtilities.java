/*
 * Converts a value recursively into an immutable node tree; the path is carried only for child
 * paths and the invalid-key error message. Lists become children keyed by index, and maps become
 * children keyed by their keys, with dotted keys read as metadata. Any other object is first
 * turned into a map through Gson's JSON tree.
 */
package com.zalratec.android.gms.internal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.pdffile.database.DatabaseException;

import java.util.List;
import java.util.Map;

/**
 * Turns the values the app writes into nodes: null, String, Boolean, numbers, Maps and Lists; a
 * map holding ".sv" stays a server value placeholder. Other objects are read as JSON objects.
 */
public final class NodeUtilities {
    private NodeUtilities() {
    }

    public static Node nodeFrom(Path path, Object value) {
        if (value == null) {
            return EmptyNode.getInstance();
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Number) {
            return NodeFactory.create(value, EmptyNode.getInstance());
        }
        if (value instanceof List) {
            Node node = EmptyNode.getInstance();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                // List indexes 0, 1 and 2 become the string keys "0", "1" and "2", so a list is
                // stored like a map.
                ChildKey key = ChildKey.fromString(String.valueOf(i));
                node = node.updateImmediateChild(key, nodeFrom(childPath(path, key), list.get(i)));
            }
            return node;
        }
        if (!(value instanceof Map)) {
            Gson gson = new Gson();
            // Round-tripping through a JSON tree turns the object's fields into a map of strings,
            // numbers, booleans, lists and maps.
            value = gson.fromJson(gson.toJsonTree(value), new TypeToken<Map<String, Object>>() { }.getType());
        }
        Map<?, ?> map = (Map<?, ?>) value;
        // A server value placeholder is kept whole as one leaf, so its other keys are not read as
        // children.
        if (map.containsKey(".sv")) {
            return NodeFactory.create(map, EmptyNode.getInstance());
        }
        // A missing .priority gives null, which the recursion turns into the empty node.
        Node priority = nodeFrom(path, map.get(".priority"));
        if (map.containsKey(".value")) {
            // For example, a map with .value 3 and .priority 1 gives the leaf 3 with priority 1;
            // any other keys in that map are ignored.
            return nodeFrom(path, map.get(".value")).updatePriority(priority);
        }
        Node node = EmptyNode.getInstance();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String name = String.valueOf(entry.getKey());
            // Other dotted keys are metadata and never become children.
            if (name.startsWith(".")) {
                continue;
            }
            if (name.contains("/") || name.contains("[") || name.contains("]") || name.contains("#") || name.contains("$")) {
                throw new DatabaseException("Invalid key: " + name + " at " + path);
            }
            ChildKey key = ChildKey.fromString(name);
            node = node.updateImmediateChild(key, nodeFrom(childPath(path, key), entry.getValue()));
        }
        // The priority is applied only after all children have been added.
        return node.updatePriority(priority);
    }

    private static Path childPath(Path path, ChildKey key) {
        // With a null path, every child also gets a null path.
        return path == null ? null : path.child(key);
    }
}
