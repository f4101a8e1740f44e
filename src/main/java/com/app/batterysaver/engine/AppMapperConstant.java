/*
 * Lazily created singleton that holds no state of its own.
 */
package com.app.batterysaver.engine;

public class AppMapperConstant {

    public static AppMapperConstant instance = null;

    public static AppMapperConstant getInstance() {
        if (instance == null) {
            synchronized (AppMapperConstant.class) {
                // Rechecked under the class lock so that a thread which waited for the lock does
                // not create a second instance.
                if (instance == null) {
                    instance = new AppMapperConstant();
                }
            }
        }
        return instance;
    }

}
