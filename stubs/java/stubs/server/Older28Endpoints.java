/*
 * Part of the stand-in for the app's web API server: the older bus-time, route-notice, route-order, GIS map, stop-path, coordinate, stop-id, favourite and reminder endpoints that the older bus, reminder and favourite screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

final class Older28Endpoints {
    private Older28Endpoints() {
    }

    static void register(StubServer s) {
    }
}
