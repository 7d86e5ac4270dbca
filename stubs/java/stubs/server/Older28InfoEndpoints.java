/*
 * Part of the stand-in for the app's web API server: the older start-up, push, address, river-dock, beacon, message-form, marquee, upload and data-file endpoints that the older start, info and trip screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

final class Older28InfoEndpoints {
    private Older28InfoEndpoints() {
    }

    static void register(StubServer s) {
    }
}
