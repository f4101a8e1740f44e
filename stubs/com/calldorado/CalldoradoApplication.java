/*
 * Stand-in for the Calldorado SDK's application object (see Calldorado): keeps the settings the
 * app hands it.
 */
package com.calldorado;

import android.content.Context;

public final class CalldoradoApplication {
    private final Configs configs;

    private CalldoradoApplication(Context context) {
        configs = new Configs(context.getApplicationContext());
    }

    public static CalldoradoApplication getInstance(Context context) {
        return new CalldoradoApplication(context);
    }

    public Configs getConfigs() {
        return configs;
    }

    public static final class Configs {
        private final Context context;

        Configs(Context context) {
            this.context = context;
        }

        /** Stores a setting; the two flags say whether it is shown and whether it is locked. */
        public void setSetting(String name, boolean value, boolean visible, boolean locked) {
            context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).edit()
                    .putBoolean("setting_" + name, value).apply();
        }
    }
}
