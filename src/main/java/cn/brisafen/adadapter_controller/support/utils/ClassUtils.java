/*
 * Checks by name whether a class can be loaded, so that optional libraries can be detected at run
 * time.
 */
package cn.brisafen.adadapter_controller.support.utils;

public class ClassUtils {

    /**
     * Whether the class of this name is in the app.
     */
    public static boolean isLibraryCompile(String className) {
        try {
            // forName also runs the class's static initializer. A failure there, an
            // ExceptionInInitializerError, is a LinkageError, so the class also counts as absent.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
