package com.pixelmonmod.pixelmon.api.util.helpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.message.Message;

public class CommonHelper {

    /**
     * Stops the logger of the class from logging messages that match the pattern. Filters belong
     * to the log4j implementation, so this only takes effect when log4j-core is the logging
     * backend; otherwise messages are logged as before.
     */
    public static void disableLogMessage(Class<?> clazz, String regex) {
        Logger logger = LogManager.getLogger(clazz);
        // Compiled before the try, so a bad regex throws PatternSyntaxException even when
        // log4j-core is absent.
        Pattern pattern = Pattern.compile(regex);
        try {
            Class<?> filterClass = Class.forName("org.apache.logging.log4j.core.Filter");
            Class<?> resultClass = Class.forName("org.apache.logging.log4j.core.Filter$Result");
            Class<?> eventClass = Class.forName("org.apache.logging.log4j.core.LogEvent");
            Object deny = Enum.valueOf(resultClass.asSubclass(Enum.class), "DENY");
            Object neutral = Enum.valueOf(resultClass.asSubclass(Enum.class), "NEUTRAL");
            // A proxy stands in for the Filter interface, so this class needs no compile-time
            // log4j-core dependency.
            Object filter = Proxy.newProxyInstance(filterClass.getClassLoader(), new Class<?>[]{filterClass}, (proxy, method, args) -> {
                if (method.getName().equals("filter") && args != null) {
                    for (Object arg : args) {
                        // A log event carries the message (a reusable event is its own message).
                        if (eventClass.isInstance(arg)) arg = eventClass.getMethod("getMessage").invoke(arg);
                        if (arg instanceof String || arg instanceof Message) {
                            String text = arg instanceof String ? (String) arg : ((Message) arg).getFormattedMessage();
                            // matches() needs the whole text to match, not just a part, and the
                            // first String or Message argument decides. A non-match is NEUTRAL, so
                            // other filters still have their say.
                            return pattern.matcher(text).matches() ? deny : neutral;
                        }
                    }
                    return neutral;
                }
                if (method.getName().equals("getOnMatch")) return deny;
                if (method.getName().equals("getOnMismatch")) return neutral;
                // Other boolean methods answer false, and every remaining method returns null.
                if (method.getReturnType() == boolean.class) return false;
                return null;
            });
            // Throws NoSuchMethodException unless the logger is a log4j-core logger; the catch
            // turns that into doing nothing.
            Method addFilter = logger.getClass().getMethod("addFilter", filterClass);
            addFilter.invoke(logger, filter);
        } catch (ReflectiveOperationException | ClassCastException ignored) {
            // not log4j-core: nothing to filter with
        }
    }
}
