/*
 * Part of the stand-in for the app's web API server: the older road, freeway, speed, camera, sign and event endpoints (ExpoAPI/*.aspx) that the older RealInfo*, Info_*, Road* and Favorite screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

final class Older27RoadEndpoints {
    private Older27RoadEndpoints() {
    }

    static void register(StubServer s) {
    }
}
