/*
 * Registers this package's native pieces with the React Native bridge: four native modules created
 * per ReactApplicationContext and one view manager, with no JavaScript modules.
 */
package androidjs;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import androidjs.widget.ChatAutoCompleteTextViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModulePackage implements ReactPackage {
    public ModulePackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList();
        modules.add(new XWSModule(reactContext));
        modules.add(new ReactCallbackModule(reactContext));
        modules.add(new RNFirebaseModule(reactContext));
        modules.add(new RNFirebaseAuthModule(reactContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The autocomplete chat view is exposed through a single new manager instance per call.
        return Arrays.asList(new ViewManager[]{new ChatAutoCompleteTextViewManager()});
    }
}
