/*
 * Replaces server-value placeholders, which are maps with a ".sv" key, by concrete values from a
 * lookup map, and builds that map from a clock. Nodes with children are resolved recursively
 * through ResolveChildVisitor, and compound writes are rebuilt entry by entry.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ServerValues
{

    public static CompoundWrite resolveCompoundServerValues(CompoundWrite compoundwrite, Map<String, Object> map)
    {
        // Builds a new compound write and leaves the given one unchanged; each entry's node is
        // resolved and added back at its original path.
        CompoundWrite resolved = CompoundWrite.empty();
        for(Iterator iterator = compoundwrite.iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            resolved = resolved.addWrite((Path)entry.getKey(), resolveServerValues((Node)entry.getValue(), map));
        }

        return resolved;
    }

    // Replaces {".sv": key} placeholders in the value and priority with the matching server values.
    public static Node resolveServerValues(Node node, Map<String, Object> map)
    {
        // For the priority, a {".sv": key} map becomes map.get(key), which gives null for an
        // unknown key.
        Object priorityValue = node.getPriority().getValue();
        if(priorityValue instanceof Map)
        {
            Map priorityMap = (Map)priorityValue;
            if(priorityMap.containsKey(".sv"))
                priorityValue = map.get((String)priorityMap.get(".sv"));
        }
        Node priority = NodeUtilities.nodeFrom(null, priorityValue);
        if(node.isLeaf())
        {
            Object value = node.getValue();
            if(value instanceof Map)
            {
                Map valueMap = (Map)value;
                if(valueMap.containsKey(".sv"))
                {
                    String key = (String)valueMap.get(".sv");
                    // For the value, an unknown key leaves the placeholder map in place.
                    if(map.containsKey(key))
                        value = map.get(key);
                }
            }
            // A new node is built only when the value or priority changed. For example, value
            // {".sv":"timestamp"} with timestamp 1234 in the map gives a leaf holding 1234;
            // otherwise the same object is returned.
            if(!value.equals(node.getValue()) || !priority.equals(node.getPriority()))
                node = NodeFactory.create(value, priority);
        } else
        if(!node.isEmpty())
        {
            // Each changed child replaces its entry in the holder's node, one child at a time.
            final NodeHolder holder = new NodeHolder((ChildrenNode)node);
            ((ChildrenNode)node).forEachChild(new ResolveChildVisitor(map, holder), false);
            // The priority is set only when it differs, so an unchanged node keeps its identity.
            if(!holder.getNode().getPriority().equals(priority))
                node = holder.getNode().updatePriority(priority);
            else
                node = holder.getNode();
        }
        return node;
    }

    public static Map<String, Object> buildServerValues(Clock clock)
    {
        Map<String, Object> values = new HashMap<>();
        // "timestamp" is the only key supplied; its value is the clock's current time in
        // milliseconds.
        values.put("timestamp", Long.valueOf(clock.millis()));
        return values;
    }
}
