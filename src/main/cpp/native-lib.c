/*
 * native-lib: the native side of com.alretia.jidao.iov.app.util.TraceFilter.
 * doKalman smooths a GPS trace; curve tells whether a drawn path follows a trace.
 * Points are projected onto a local plane in metres around the first point.
 */
#include <jni.h>
#include <math.h>

#define METRES_PER_DEGREE 111320.0
/* GPS position noise (standard deviation, metres) and the car's acceleration noise (m/s^2). */
#define POSITION_NOISE 10.0
#define ACCELERATION_NOISE 2.0
/* A path follows a trace when, both ways, points lie this close to the other line on average. */
#define SIMILAR_METRES 50.0

/* One axis of a constant-velocity Kalman filter: position, velocity and their covariance. */
typedef struct {
    double position, velocity;
    double p00, p01, p11;
} Axis;

static void axis_start(Axis *axis, double position) {
    axis->position = position;
    axis->velocity = 0;
    axis->p00 = POSITION_NOISE * POSITION_NOISE;
    axis->p01 = 0;
    axis->p11 = 100.0; /* speed unknown at first: (10 m/s)^2 */
}

static double axis_step(Axis *axis, double measured, double seconds) {
    double dt = seconds, q = ACCELERATION_NOISE * ACCELERATION_NOISE;
    double r = POSITION_NOISE * POSITION_NOISE;
    /* predict */
    axis->position += axis->velocity * dt;
    double p00 = axis->p00 + dt * (2 * axis->p01 + dt * axis->p11) + q * dt * dt * dt * dt / 4;
    double p01 = axis->p01 + dt * axis->p11 + q * dt * dt * dt / 2;
    double p11 = axis->p11 + q * dt * dt;
    /* update with the measured position */
    double k0 = p00 / (p00 + r), k1 = p01 / (p00 + r);
    double residual = measured - axis->position;
    axis->position += k0 * residual;
    axis->velocity += k1 * residual;
    axis->p00 = (1 - k0) * p00;
    axis->p01 = (1 - k0) * p01;
    axis->p11 = p11 - k1 * p01;
    return axis->position;
}

JNIEXPORT void JNICALL Java_com_alretia_jidao_iov_app_util_TraceFilter_doKalman(JNIEnv *env, jobject self,
        jdoubleArray lats, jdoubleArray lngs, jlongArray times, jdoubleArray outLats, jdoubleArray outLngs, jlong length) {
    if (length <= 0) {
        return;
    }
    jdouble *lat = (*env)->GetDoubleArrayElements(env, lats, NULL);
    jdouble *lng = (*env)->GetDoubleArrayElements(env, lngs, NULL);
    jlong *time = (*env)->GetLongArrayElements(env, times, NULL);
    jdouble *outLat = (*env)->GetDoubleArrayElements(env, outLats, NULL);
    jdouble *outLng = (*env)->GetDoubleArrayElements(env, outLngs, NULL);
    double metresPerLngDegree = METRES_PER_DEGREE * cos(lat[0] * M_PI / 180);
    Axis north, east;
    axis_start(&north, 0);
    axis_start(&east, 0);
    outLat[0] = lat[0];
    outLng[0] = lng[0];
    for (jlong i = 1; i < length; i++) {
        /* times are milliseconds; points without a usable time are taken one second apart */
        double seconds = time[i] > time[i - 1] ? (time[i] - time[i - 1]) / 1000.0 : 1.0;
        double y = axis_step(&north, (lat[i] - lat[0]) * METRES_PER_DEGREE, seconds);
        double x = axis_step(&east, (lng[i] - lng[0]) * metresPerLngDegree, seconds);
        outLat[i] = lat[0] + y / METRES_PER_DEGREE;
        outLng[i] = lng[0] + x / metresPerLngDegree;
    }
    (*env)->ReleaseDoubleArrayElements(env, outLngs, outLng, 0);
    (*env)->ReleaseDoubleArrayElements(env, outLats, outLat, 0);
    (*env)->ReleaseLongArrayElements(env, times, time, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, lngs, lng, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, lats, lat, JNI_ABORT);
}

/* Distance in metres from point (x, y) to the segment (ax, ay)-(bx, by). */
static double segment_distance(double x, double y, double ax, double ay, double bx, double by) {
    double dx = bx - ax, dy = by - ay, length2 = dx * dx + dy * dy;
    double t = length2 > 0 ? ((x - ax) * dx + (y - ay) * dy) / length2 : 0;
    t = t < 0 ? 0 : (t > 1 ? 1 : t);
    return hypot(x - (ax + t * dx), y - (ay + t * dy));
}

/* Mean distance in metres from the points of one line to the other line. */
static double mean_distance(const jdouble *lats, const jdouble *lngs, jint size,
        const jdouble *lineLats, const jdouble *lineLngs, jint lineSize, double lat0, double lng0) {
    double metresPerLngDegree = METRES_PER_DEGREE * cos(lat0 * M_PI / 180), total = 0;
    for (jint i = 0; i < size; i++) {
        double x = (lngs[i] - lng0) * metresPerLngDegree, y = (lats[i] - lat0) * METRES_PER_DEGREE;
        double nearest = INFINITY;
        for (jint j = 0; j < lineSize; j++) {
            jint k = j + 1 < lineSize ? j + 1 : j;
            double d = segment_distance(x, y,
                    (lineLngs[j] - lng0) * metresPerLngDegree, (lineLats[j] - lat0) * METRES_PER_DEGREE,
                    (lineLngs[k] - lng0) * metresPerLngDegree, (lineLats[k] - lat0) * METRES_PER_DEGREE);
            nearest = d < nearest ? d : nearest;
        }
        total += nearest;
    }
    return total / size;
}

JNIEXPORT jint JNICALL Java_com_alretia_jidao_iov_app_util_TraceFilter_curve(JNIEnv *env, jobject self,
        jdoubleArray pathLats, jdoubleArray pathLngs, jint pathSize, jdoubleArray traceLats, jdoubleArray traceLngs, jint traceSize) {
    if (pathSize <= 0 || traceSize <= 0) {
        return 0;
    }
    jdouble *pLat = (*env)->GetDoubleArrayElements(env, pathLats, NULL);
    jdouble *pLng = (*env)->GetDoubleArrayElements(env, pathLngs, NULL);
    jdouble *tLat = (*env)->GetDoubleArrayElements(env, traceLats, NULL);
    jdouble *tLng = (*env)->GetDoubleArrayElements(env, traceLngs, NULL);
    double toPath = mean_distance(tLat, tLng, traceSize, pLat, pLng, pathSize, tLat[0], tLng[0]);
    double toTrace = mean_distance(pLat, pLng, pathSize, tLat, tLng, traceSize, tLat[0], tLng[0]);
    (*env)->ReleaseDoubleArrayElements(env, traceLngs, tLng, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, traceLats, tLat, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pathLngs, pLng, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, pathLats, pLat, JNI_ABORT);
    return toPath <= SIMILAR_METRES && toTrace <= SIMILAR_METRES ? 1 : 0;
}
