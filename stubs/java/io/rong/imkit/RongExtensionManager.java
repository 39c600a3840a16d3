/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongExtensionManager (chat kit, not served here).
 * Keeps the registered extension modules, whose plugins the conversation screen's RongExtension shows.
 * No module is registered by default; RongIM.init (a new start of the kit) begins with none.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<IExtensionModule>();

    private RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    static void init() {
        instance.modules.clear();
    }

    public void registerExtensionModule(IExtensionModule module) {
        modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<IExtensionModule>(modules);
    }
}
