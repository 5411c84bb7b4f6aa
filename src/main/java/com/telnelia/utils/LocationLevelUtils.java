/*
 * Converts a float meter value into a map zoom level by testing it against a fixed ladder of
 * strict less-than bounds in written order and returning the level tied to the first bound that
 * exceeds it. The result is a step function: every input inside one band gets the same level, with
 * no interpolation between bands. The method is static and keeps no state, so calls can come in
 * any order.
 */
package com.telnelia.utils;

public class LocationLevelUtils {
    // 根据半径（米）返回对应的地图缩放级别
    public static float returnCurZoom(float meter) {
        float curLevel = 0.0F;
        // The chain ends in a plain else, so every input leaves through exactly one assignment.
        // Anything under 98.93076, including 0 and negative values, gets the top level 21.0; for
        // example 50 gives 21.0.
        if (meter < 98.93076f) {
            curLevel = 21.0f;
        } else if (meter < 101.70005f) {
            curLevel = 19.7345f;
        } else if (meter < 104.47371f) {
            curLevel = 19.6995f;
        } else if (meter < 106.32285f) {
            curLevel = 19.6657f;
        } else if (meter < 109.0965f) {
            curLevel = 19.5934f;
        } else if (meter < 111.87016f) {
            curLevel = 19.5684f;
        } else if (meter < 116.49666f) {
            curLevel = 19.541f;
        } else if (meter < 120.65345f) {
            curLevel = 19.4138f;
        } else if (meter < 126.20082f) {
            curLevel = 19.3781f;
        } else if (meter < 130.36462f) {
            curLevel = 19.3323f;
        } else if (meter < 138.68234f) {
            curLevel = 19.2919f;
        } else if (meter < 140.53148f) {
            curLevel = 19.2207f;
        } else if (meter < 147.92796f) {
            curLevel = 19.1929f;
        } else if (meter < 151.62694f) {
            curLevel = 19.1564f;
        } else if (meter < 155.78674f) {
            curLevel = 19.1223f;
        } else if (meter < 159.02545f) {
            curLevel = 19.0875f;
        } else if (meter < 163.64554f) {
            curLevel = 19.0015f;
        } else if (meter < 174.74034f) {
            curLevel = 18.9538f;
        } else if (meter < 177.97632f) {
            curLevel = 18.9274f;
        } else if (meter < 182.13687f) {
            curLevel = 18.895f;
        } else if (meter < 183.52432f) {
            curLevel = 18.8811f;
        } else if (meter < 189.5334f) {
            curLevel = 18.8408f;
        } else if (meter < 206.17569f) {
            curLevel = 18.6291f;
        } else if (meter < 219.1197f) {
            curLevel = 18.5891f;
        } else if (meter < 226.51678f) {
            curLevel = 18.5787f;
        } else if (meter < 260.7257f) {
            curLevel = 18.3774f;
        } else if (meter < 268.26785f) {
            curLevel = 18.3051f;
        } else if (meter < 286.1517f) {
            curLevel = 18.247099f;
        } else if (meter < 297.70905f) {
            curLevel = 18.1866f;
        } else if (meter < 312.04016f) {
            curLevel = 18.1206f;
        } else if (meter < 323.5989f) {
            curLevel = 18.064499f;
        } else if (meter < 331.4579f) {
            curLevel = 17.992899f;
        } else if (meter < 339.77795f) {
            curLevel = 17.937698f;
        } else if (meter < 360.12024f) {
            curLevel = 17.9114f;
        } else if (meter < 377.2241f) {
            curLevel = 17.7766f;
        } else if (meter < 408.66064f) {
            curLevel = 17.7286f;
        } else if (meter < 426.69046f) {
            curLevel = 17.668598f;
        } else if (meter < 438.24808f) {
            curLevel = 17.6001f;
        } else if (meter < 469.6849f) {
            curLevel = 17.530499f;
        } else if (meter < 532.09686f) {
            curLevel = 17.347698f;
        } else if (meter < 532.09686f) {
            curLevel = 17.304798f;
        } else if (meter < 582.9517f) {
            curLevel = 17.078499f;
        } else if (meter < 705.4669f) {
            curLevel = 16.942299f;
        } else if (meter < 786.3748f) {
            curLevel = 16.7871f;
        } else if (meter < 802.09436f) {
            curLevel = 16.803398f;
        } else if (meter < 758.1726f) {
            curLevel = 16.621498f;
        } else if (meter < 881.1547f) {
            curLevel = 16.593998f;
        } else if (meter < 927.3891f) {
            curLevel = 16.4544f;
        } else if (meter < 989.80615f) {
            curLevel = 16.398499f;
        } else if (meter < 1068.4064f) {
            curLevel = 16.290699f;
        } else if (meter < 1109.0936f) {
            curLevel = 16.197798f;
        } else if (meter < 1238.0939f) {
            curLevel = 16.130999f;
        } else if (meter < 1333.8059f) {
            curLevel = 16.024698f;
        } else if (meter < 1366.1725f) {
            curLevel = 15.988798f;
        } else if (meter < 1459.1123f) {
            curLevel = 15.894698f;
        } else if (meter < 1501.6522f) {
            curLevel = 15.853099f;
        } else if (meter < 1573.786f) {
            curLevel = 15.785699f;
        } else if (meter < 1638.5223f) {
            curLevel = 15.711999f;
        } else if (meter < 1706.0342f) {
            curLevel = 15.669199f;
        } else if (meter < 1757.362f) {
            curLevel = 15.626199f;
        } else if (meter < 1910.4232f) {
            curLevel = 15.456799f;
        } else if (meter < 1990.053f) {
            curLevel = 15.436998f;
        } else if (meter < 2003.8346f) {
            curLevel = 15.228498f;
        } else if (meter < 2315.0627f) {
            curLevel = 15.181898f;
        } else if (meter < 2469.5269f) {
            curLevel = 15.136098f;
        } else if (meter < 2560.173f) {
            curLevel = 15.083098f;
        } else if (meter < 2641.57f) {
            curLevel = 15.038698f;
        } else if (meter < 2731.756f) {
            curLevel = 14.990198f;
        } else if (meter < 2993.073f) {
            curLevel = 14.857998f;
        } else if (meter < 3020.3613f) {
            curLevel = 14.792499f;
        } else if (meter < 3199.3596f) {
            curLevel = 14.728298f;
        } else if (meter < 3351.5356f) {
            curLevel = 14.695298f;
        } else if (meter < 3434.795f) {
            curLevel = 14.6596985f;
        } else if (meter < 3580.9644f) {
            curLevel = 14.599798f;
        } else if (meter < 3713.2598f) {
            curLevel = 14.547298f;
        } else if (meter < 3761.3682f) {
            curLevel = 14.467499f;
        } else if (meter < 3924.6619f) {
            curLevel = 14.404498f;
        } else if (meter < 4211.478f) {
            curLevel = 14.348898f;
        } else if (meter < 4260.9795f) {
            curLevel = 14.306198f;
        } else if (meter < 4487.206f) {
            curLevel = 14.274598f;
        } else if (meter < 4625.0757f) {
            curLevel = 14.230699f;
        } else if (meter < 4732.875f) {
            curLevel = 14.197398f;
        } else if (meter < 4812.9165f) {
            curLevel = 14.173298f;
        } else if (meter < 4906.376f) {
            curLevel = 14.129998f;
        } else if (meter < 4959.5845f) {
            curLevel = 14.111698f;
        } else if (meter < 5802.1904f) {
            curLevel = 13.903898f;
        } else if (meter < 5992.3853f) {
            curLevel = 13.857198f;
        } else if (meter < 6325.125f) {
            curLevel = 13.707499f;
        } else if (meter < 6721.2915f) {
            curLevel = 13.691598f;
        } else if (meter < 6947.6187f) {
            curLevel = 13.443898f;
        } else if (meter < 7982.176f) {
            curLevel = 13.3787985f;
        } else if (meter < 8442.349f) {
            curLevel = 13.265799f;
        } else if (meter < 9031.742f) {
            curLevel = 13.241698f;
        } else if (meter < 9342.899f) {
            curLevel = 13.216998f;
        } else if (meter < 9869.869f) {
            curLevel = 13.137898f;
        } else if (meter < 9981.475f) {
            curLevel = 13.121698f;
        } else if (meter < 10206.544f) {
            curLevel = 13.089598f;
        } else if (meter < 10555.745f) {
            curLevel = 13.041098f;
        } else if (meter < 11157.402f) {
            curLevel = 12.938998f;
        } else if (meter < 13126.327f) {
            curLevel = 12.691098f;
        } else if (meter < 13457.172f) {
            curLevel = 12.587698f;
        } else if (meter < 14458.173f) {
            curLevel = 12.557199f;
        } else if (meter < 14956.886f) {
            curLevel = 12.538798f;
        } else if (meter < 15414.386f) {
            curLevel = 12.4953985f;
        } else if (meter < 16668.418f) {
            curLevel = 12.328798f;
        } else if (meter < 17771.082f) {
            curLevel = 12.290498f;
        } else if (meter < 18847.986f) {
            curLevel = 12.205798f;
        } else if (meter < 19135.104f) {
            curLevel = 12.183998f;
        } else if (meter < 19607.326f) {
            curLevel = 12.001298f;
        } else if (meter < 22778.9f) {
            curLevel = 11.932999f;
        } else if (meter < 23507.2f) {
            curLevel = 11.816498f;
        } else if (meter < 25729.803f) {
            curLevel = 11.703198f;
        } else if (meter < 26721.828f) {
            curLevel = 11.658198f;
        } else if (meter < 27695.445f) {
            curLevel = 11.325798f;
        } else if (meter < 35546.63f) {
            curLevel = 11.215898f;
        } else if (meter < 37494.695f) {
            curLevel = 11.161298f;
        } else if (meter < 40346.1f) {
            curLevel = 11.110498f;
        } else if (meter < 40994.22f) {
            curLevel = 11.087598f;
        } else if (meter < 42689.348f) {
            curLevel = 11.029298f;
        } else if (meter < 45843.42f) {
            curLevel = 10.884898f;
        } else if (meter < 47203.418f) {
            curLevel = 10.846798f;
        } else if (meter < 50678.477f) {
            curLevel = 10.782798f;
        } else if (meter < 52620.434f) {
            curLevel = 10.677998f;
        } else if (meter < 55517.066f) {
            curLevel = 10.651898f;
        } else if (meter < 57547.473f) {
            curLevel = 10.600298f;
        } else if (meter < 59558.027f) {
            curLevel = 10.550998f;
        } else if (meter < 60270.883f) {
            curLevel = 10.533898f;
        } else if (meter < 61775.34f) {
            curLevel = 10.498598f;
        } else if (meter < 64879.375f) {
            curLevel = 10.342198f;
        } else if (meter < 68888.37f) {
            curLevel = 10.2832985f;
        } else if (meter < 72863.55f) {
            curLevel = 10.261798f;
        } else if (meter < 86640.195f) {
            curLevel = 10.0135975f;
        } else {
            curLevel = 9.953798f;
        }
        return curLevel;
    }
}
