package com.google.android.gms.maps;

/**
 * Wrapper class for the resource identifiers used by the Google Maps API. To
 * obtain a resource identifier, use the following syntax.
 * 
 * {@code com.google.android.gms.maps.R.id.normal}
 */
public final class R {
    /**
     * Private default constructor for the {@link R} class.
     */
    private R( ) {
    }

    /**
     * A class which provides integer keys for use by the {@link GoogleMapOptions} class.
     */
    public static final class attr {
        public static final int ambientEnabled = 2130903083;

        public static final int cameraBearing = 2130903140;

        public static final int cameraMaxZoomPreference = 2130903141;

        public static final int cameraMinZoomPreference = 2130903142;

        public static final int cameraTargetLat = 2130903143;

        public static final int cameraTargetLng = 2130903144;

        public static final int cameraTilt = 2130903145;

        public static final int cameraZoom = 2130903146;

        public static final int latLngBoundsNorthEastLatitude = 2130903385;

        public static final int latLngBoundsNorthEastLongitude = 2130903386;

        public static final int latLngBoundsSouthWestLatitude = 2130903387;

        public static final int latLngBoundsSouthWestLongitude = 2130903388;

        public static final int liteMode = 2130903416;

        public static final int mapType = 2130903419;

        public static final int uiCompass = 2130903637;

        public static final int uiMapToolbar = 2130903638;

        public static final int uiRotateGestures = 2130903639;

        public static final int uiScrollGestures = 2130903640;

        public static final int uiScrollGesturesDuringRotateOrZoom = 2130903641;

        public static final int uiTiltGestures = 2130903642;

        public static final int uiZoomControls = 2130903643;

        public static final int uiZoomGestures = 2130903644;

        public static final int useViewLifecycle = 2130903646;

        public static final int zOrderOnTop = 2130903664;

        /**
         * Private default constructor for the {@link attr} class.
         */
        private attr( ) {
        }
    }

    public static final class id {
        public static final int hybrid = 2131230955;

        public static final int none = 2131231136;

        public static final int normal = 2131231137;

        public static final int satellite = 2131231197;

        public static final int terrain = 2131231270;

        /**
         * Private default constructor for the {@link id} class.
         */
        private id( ) {
        }
    }

    /**
     * A class which provides integer constants which can be used by an application to populate a
     * {@link MapFragment} or {@link MapView} from within layout XML.
     */
    public static final class styleable {
        public static final int MapAttrs_ambientEnabled = 0; // ambientEnabled

        public static final int MapAttrs_cameraBearing = 1; // cameraBearing

        public static final int MapAttrs_cameraMaxZoomPreference = 2; // cameraMaxZoomPreference

        public static final int MapAttrs_cameraMinZoomPreference = 3; // cameraMinZoomPreference

        public static final int MapAttrs_cameraTargetLat = 4; // cameraTargetLat

        public static final int MapAttrs_cameraTargetLng = 5; // cameraTargetLng

        public static final int MapAttrs_cameraTilt = 6; // cameraTilt

        public static final int MapAttrs_cameraZoom = 7; // cameraZoom

        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8; // latLngBoundsNorthEastLatitude

        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9; // latLngBoundsNorthEastLongitude

        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10; // latLngBoundsSouthWestLatitude

        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11; // latLngBoundsSouthWestLongitude

        public static final int MapAttrs_liteMode = 12; // liteMode

        public static final int MapAttrs_mapType = 13; // mapType

        public static final int MapAttrs_uiCompass = 14; // uiCompass

        public static final int MapAttrs_uiMapToolbar = 15; // uiMapToolbar

        public static final int MapAttrs_uiRotateGestures = 16; // uiRotateGestures

        public static final int MapAttrs_uiScrollGestures = 17; // uiScrollGestures

        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18; // uiScrollGesturesDuringRotateOrZoom

        public static final int MapAttrs_uiTiltGestures = 19; // uiTiltGestures

        public static final int MapAttrs_uiZoomControls = 20; // uiZoomControls

        public static final int MapAttrs_uiZoomGestures = 21; // uiZoomGestures

        public static final int MapAttrs_useViewLifecycle = 22; // useViewLifecycle

        public static final int MapAttrs_zOrderOnTop = 23; // zOrderOnTop

        /**
         * The MapAttrs styleable can be used to populate a map object inflated in a layout.
         * 
         * The following attributes may be used:
         * <ul>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_ambientEnabled ambientEnabled}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraBearing cameraBearing}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraMaxZoomPreference cameraMaxZoomPreference}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraMinZoomPreference cameraMinZoomPreference}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraTargetLat cameraTargetLat}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraTargetLng cameraTargetLng}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraTilt cameraTilt}</li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_cameraZoom cameraZoom}</li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_latLngBoundsNorthEastLatitude latLngBoundsNorthEastLatitude}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_latLngBoundsNorthEastLongitude latLngBoundsNorthEastLongitude}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_latLngBoundsSouthWestLatitude latLngBoundsSouthWestLatitude}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_latLngBoundsSouthWestLongitude latLngBoundsSouthWestLongitude}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_liteMode liteMode}</li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_mapType mapType}</li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiCompass uiCompass}</li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiMapToolbar uiMapToolbar}</li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiRotateGestures uiRotateGestures}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_uiScrollGestures uiScrollGestures}
         * </li>
         * 
         * <li>
         * {@code com.google.android.gms.maps.R.styleable#MapAttrs_uiScrollGesturesDuringRotateOrZoom uiScrollGesturesDuringRotateOrZoom}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiTiltGestures uiTiltGestures}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiZoomControls uiZoomControls}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_uiZoomGestures uiZoomGestures}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_useViewLifecycle useViewLifecycle}
         * </li>
         * 
         * <li>{@code com.google.android.gms.maps.R.styleable#MapAttrs_zOrderOnTop zOrderOnTop}</li>
         * 
         * </ul>
         */
        public static final int[] MapAttrs = new int[] {
            R.attr.ambientEnabled, R.attr.cameraBearing, R.attr.cameraMaxZoomPreference,
            R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat, R.attr.cameraTargetLng,
            R.attr.cameraTilt, R.attr.cameraZoom, R.attr.latLngBoundsNorthEastLatitude,
            R.attr.latLngBoundsNorthEastLongitude, R.attr.latLngBoundsSouthWestLatitude,
            R.attr.latLngBoundsSouthWestLongitude, R.attr.liteMode, R.attr.mapType,
            R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures,
            R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures,
            R.attr.uiZoomControls,
            R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop
        };

        /**
         * Private default constructor for the {@link styleable} class.
         */
        private styleable( ) {
        }
    }
}
