/*
 * Part of the stand-in for the app's web API server: the older camera, message-sign and road-event endpoints (ExpoAPI/*.aspx) and the camera streams that the older RealInfoCCTV, RealInfoCMS, RealInfoEvent, Info_CCTV, Info_CMS, RoadInfo_* and CCTV screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

final class Older27CameraEndpoints {
    private Older27CameraEndpoints() {
    }

    static void register(StubServer s) {
    }
}
