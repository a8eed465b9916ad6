/*
 * Builds a container resource by hand and checks that its macros read the data layer and that its
 * one rule fires a tag on the matching event. The resource holds four named macros and one rule;
 * the rule's condition compares the event macro with "login", and its tag writes a value built
 * from another macro back into the data layer. `call` builds each macro, condition and tag from a
 * function type, an optional instance name and key/value pairs, and `ref` makes a value that
 * points at another macro by name. The test wraps the container in a ContainerHolderImpl before it
 * pushes any events.
 */
package com.zalratec.android.gms.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainerEvaluationTest {

    /**
     * The returned value names another macro, so it is resolved only when evaluated. For example,
     * ref("user") as the uppercase macro's argument is why "shout" changes after a push to the
     * data layer.
     */
    private static ItemEntry ref(String macro) {
        ItemEntry value = new ItemEntry();
        value.type = 4;
        value.macroReference = macro;
        value.containsReferences = true;
        return value;
    }

    /**
     * keysAndValues alternates key and value, so an odd length throws
     * ArrayIndexOutOfBoundsException at i + 1. Keys go through toString, so ParamKey constants and
     * plain strings both work. A null name leaves out INSTANCE_NAME; the tag and the condition use
     * this because they are reached through the rule, not by name.
     */
    private static ExperimentRule call(FunctionType function, String name, Object... keysAndValues) {
        Map<String, ItemEntry> properties = new HashMap<>();
        properties.put(ParamKey.FUNCTION.toString(), ValueConverter.createFunctionIdValue(function.toString()));
        if (name != null) {
            properties.put(ParamKey.INSTANCE_NAME.toString(), ValueConverter.toValue(name));
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.put(keysAndValues[i].toString(), ValueConverter.toValue(keysAndValues[i + 1]));
        }
        return new ExperimentRule(properties, null);
    }

    @Test
    public void ruleFiresItsTagForTheMatchingEventAndMacrosReadTheDataLayer() {
        ExperimentRule greeting = call(FunctionType.CONSTANT, "greeting", ParamKey.VALUE, "hello");
        ExperimentRule user = call(FunctionType.CUSTOM_VAR, "user", ParamKey.NAME, "user.name", ParamKey.DEFAULT_VALUE, "nobody");
        ExperimentRule event = call(FunctionType.EVENT, "event");
        ExperimentRule shout = call(FunctionType.UPPERCASE_STRING, "shout", ParamKey.ARG0, ref("user"));
        // Each macro is keyed by the instance name read back from its own properties, so the map
        // key always matches the name the macro carries, and each name maps to a one-element list.
        Map<String, List<ExperimentRule>> macros = new HashMap<>();
        for (ExperimentRule macro : Arrays.asList(greeting, user, event, shout)) {
            macros.put(ValueConverter.getString(macro.getProperties().get(ParamKey.INSTANCE_NAME.toString())), Collections.singletonList(macro));
        }
        // The tag's value is a list holding one map, {"welcomed": ref("shout")}, so firing the tag
        // writes the uppercased user name under "welcomed".
        ItemEntry welcome = ValueConverter.toValue(Collections.singletonList(Collections.singletonMap("welcomed", ref("shout"))));
        ExperimentRule tag = call(FunctionType.DATA_LAYER_WRITE, null, ParamKey.VALUE, welcome);
        ExperimentRule isLogin = call(FunctionType.EQUALS, null, ParamKey.ARG0, ref("event"), ParamKey.ARG1, "login");
        List<ExperimentRule> none = new ArrayList<>();
        // The condition goes in the first list and the tag in the third; every other list is
        // empty.
        ContainerRule rule = new ContainerRule(Collections.singletonList(isLogin), none, Collections.singletonList(tag), none, none, none,
                new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        ContainerResource resource = new ContainerResource(Collections.singletonList(rule), macros, "7");

        Application app = RuntimeEnvironment.getApplication();
        TagManager tagManager = new TagManager(app, new ContainerLoaderFactory(), new DataLayer());
        Container container = new Container(app, tagManager.getDataLayer(), "GTM-TEST", 0L, resource);
        new ContainerHolderImpl(tagManager, null, container, null);

        // No data has been pushed yet, so user.name is missing and the macro falls back to its
        // default, "nobody".
        assertEquals("hello", container.getString("greeting"));
        assertEquals("nobody", container.getString("user"));
        Map<String, Object> open = new HashMap<>();
        open.put("event", "open");
        open.put("user", Collections.singletonMap("name", "ann"));
        // The "open" event fails the condition, so "welcomed" stays null. The pushed user.name
        // "ann" still reaches the macros, so "shout" evaluates to "ANN".
        tagManager.getDataLayer().push(open);
        assertNull(tagManager.getDataLayer().get("welcomed"));
        assertEquals("ANN", container.getString("shout"));

        // Only an event equal to "login" makes the EQUALS condition true, so the tag fires here
        // and writes "ANN" under "welcomed".
        tagManager.getDataLayer().push(Collections.<String, Object>singletonMap("event", "login"));
        assertEquals("ANN", tagManager.getDataLayer().get("welcomed"));
    }
}
