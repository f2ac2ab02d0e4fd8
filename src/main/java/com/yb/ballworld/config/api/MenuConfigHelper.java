/*
 * Keeps show/hide flags in three layers: the SharedPreferences copy, menu_config.json in the app's
 * files dir, and an in-memory map built lazily from that file. Every write and every clear drops
 * the map, so the next isShow reloads it from the file. Methods that touch the map are
 * synchronized on the single instance.
 */
package com.yb.ballworld.config.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.SpUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The menu config: which modules and tabs are shown, by config id. The server's config
 * (ResourceConfigApi) is kept in SharedPreferences and written to the menu file, which the configs
 * read; an id the config does not name is shown.
 */
public class MenuConfigHelper {
    public static final String SP_MENU_CONFIG = "SP_MENU_CONFIG";
    private static final MenuConfigHelper INSTANCE = new MenuConfigHelper();
    /**
     * Parsed cache of the file; null means it is stale or not loaded yet.
     */
    private Map<String, Boolean> menus;

    public static MenuConfigHelper getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(AppContext.getAppContext().getFilesDir(), "menu_config.json");
    }

    public boolean isInitFile() {
        return file().exists();
    }

    /** Writes the menu file from the config last kept from the server (all shown when none). */
    public void initFile() throws IOException {
        // With nothing kept, the file becomes "{}", under which every id is shown.
        write(SpUtil.getString(SP_MENU_CONFIG, "{}"));
    }

    /** Keeps a new config from the server ({"id": true/false, ...}) and applies it. */
    public synchronized void update(JsonObject config) throws IOException {
        // The preferences are written before the file, so if the file write fails they still hold
        // the config and a later initFile can rewrite the file.
        SpUtil.put(SP_MENU_CONFIG, config.toString());
        write(config.toString());
    }

    public synchronized void clear() {
        SpUtil.remove(SP_MENU_CONFIG);
        file().delete();
        // Afterwards the file is gone, and isShow answers true for every id until initFile or
        // update writes a new file.
        menus = null;
    }

    private synchronized void write(String json) throws IOException {
        Files.write(file().toPath(), json.getBytes(StandardCharsets.UTF_8));
        menus = null;
    }

    public synchronized boolean isShow(String id) {
        if (menus == null) {
            menus = new HashMap<>();
            try {
                if (isInitFile()) {
                    String json = new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                        menus.put(e.getKey(), e.getValue().getAsBoolean());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Boolean show = menus.get(id);
        // Missing ids count as shown: with {"a":false}, isShow("a") is false and isShow("b") is
        // true.
        return show == null || show;
    }
}
