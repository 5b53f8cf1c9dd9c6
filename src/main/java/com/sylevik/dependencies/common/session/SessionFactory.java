package com.sylevik.dependencies.common.session;

/**
 * Gives the program's one session, created on first use.
 */
public class SessionFactory {
    
    private static Session session;
    
    public static synchronized Session getSessionInstance() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }
}
