/*
 * Plans and plays back a motion profile made of up to three segments, each with linearly changing
 * velocity. configure picks the segment count, stores it in phase, and fills in the times,
 * velocities and boundary distances. getInterpolation maps elapsed time to a position and
 * velocityAt maps it to a velocity, both using the same boundaries. getInterpolation must run
 * before getVelocity or isFinished, because both read the input and distance it stores. The
 * returned position is offset plus or minus the travelled distance, depending on reversed.
 */
package motion;

public final class ProfileInterpolator implements ContextAccumulator {
    public float startVelocity;
    public float midVelocity;
    public float peakVelocity;
    public float accelTime;
    public float cruiseTime;
    public float decelTime;
    public float accelDistance;
    public float cruiseDistance;
    public float totalDistance;
    /**
     * Holds 1, 2 or 3, the number of segments; once time passes the last one, the later segments
     * are skipped.
     */
    public int phase;
    public float offset;
    public float lastInput;
    private float lastDistance;
    public boolean reversed = false;

    @Override
    public final float getInterpolation(float f) {
        float interpolation;
        float f2 = this.accelTime;
        if (f <= f2) {
            float f3 = this.startVelocity;
            // In the first segment, velocity moves linearly from startVelocity to midVelocity over
            // accelTime, so distance is startVelocity·t plus (midVelocity −
            // startVelocity)·t²/(2·accelTime).
            interpolation = ((((this.midVelocity - f3) * f) * f) / (f2 * 2.0f)) + (f3 * f);
        } else {
            int i = this.phase;
            if (i == 1) {
                interpolation = this.accelDistance;
            } else {
                float f4 = f - f2;
                float f5 = this.cruiseTime;
                if (f4 < f5) {
                    // The second segment runs from midVelocity to peakVelocity over cruiseTime.
                    // When the two are equal it is a constant-speed stretch, and when peakVelocity
                    // is 0 it ends at rest.
                    interpolation = ((((this.peakVelocity - this.midVelocity) * f4) * f4) / (f5 * 2.0f)) + ((this.midVelocity * f4) + this.accelDistance);
                } else {
                    if (i == 2) {
                        interpolation = this.cruiseDistance;
                    } else {
                        float f6 = f4 - f5;
                        float f7 = this.decelTime;
                        if (f6 <= f7) {
                            float f8 = this.peakVelocity;
                            // The third segment slows linearly from peakVelocity to zero over
                            // decelTime, starting from cruiseDistance.
                            interpolation = (this.cruiseDistance + (f8 * f6)) - (((f8 * f6) * f6) / (f7 * 2.0f));
                        } else {
                            // Past the last segment, the position stays at the planned end.
                            interpolation = this.totalDistance;
                        }
                    }
                }
            }
        }
        // getVelocity reads this stored input, and isFinished reads the stored distance.
        this.lastInput = f;
        this.lastDistance = interpolation;
        if (this.reversed) {
            return this.offset - interpolation;
        }
        return this.offset + interpolation;
    }

    public final float velocityAt(float f) {
        float f2;
        float f3;
        float f4 = this.accelTime;
        if (f <= f4) {
            f2 = this.startVelocity;
            f3 = this.midVelocity;
        } else if (this.phase == 1) {
            return 0.0f;
        } else {
            f -= f4;
            f4 = this.cruiseTime;
            if (!(f < f4)) {
                if (this.phase == 2) {
                    return 0.0f;
                }
                float f5 = f - f4;
                float f6 = this.decelTime;
                if (!(f5 < f6)) {
                    return 0.0f;
                }
                float f7 = this.peakVelocity;
                return f7 - ((f5 * f7) / f6);
            }
            f2 = this.midVelocity;
            f3 = this.peakVelocity;
        }
        // Velocity moves linearly between the current segment's start and end velocities, in
        // proportion to the elapsed part of that segment.
        return f2 + (((f3 - f2) * f) / f4);
    }

    // Plans the profile from start velocity, distance, acceleration, maximum velocity and maximum time.
    public final void configure(float f, float f2, float f3, float f4, float f5) {
        this.totalDistance = f2;
        if (f == 0.0f) {
            // A zero start velocity is replaced by a tiny positive value so the later divisions by
            // f stay finite.
            f = 1.0E-4f;
        }
        // f6 is the time needed to stop from f at rate f3, and f7 is the distance covered while
        // stopping.
        float f6 = f / f3;
        float f7 = (f6 * f) / 2.0f;
        if (f < 0.0f) {
            // For a negative start velocity, the peak speed is sqrt(f3·f2 + f²/2), the top of an
            // accelerate-then-stop profile.
            float sqrt = (float) Math.sqrt((f2 - ((((-f) / f3) * f) / 2.0f)) * f3);
            if (sqrt < f4) {
                this.phase = 2;
                this.startVelocity = f;
                this.midVelocity = sqrt;
                this.peakVelocity = 0.0f;
                this.accelTime = (sqrt - f) / f3;
                this.cruiseTime = sqrt / f3;
                this.accelDistance = ((this.startVelocity + this.midVelocity) * this.accelTime) / 2.0f;
                this.cruiseDistance = f2;
                this.totalDistance = f2;
                return;
            }
            // With the peak capped at f4, the profile accelerates to f4, holds it, then stops over
            // f4/f3.
            this.phase = 3;
            this.startVelocity = f;
            this.midVelocity = f4;
            this.peakVelocity = f4;
            this.accelTime = (f4 - f) / f3;
            this.decelTime = f4 / f3;
            this.accelDistance = ((this.startVelocity + this.midVelocity) * this.accelTime) / 2.0f;
            this.cruiseTime = ((f2 - this.accelDistance) - ((this.peakVelocity * this.decelTime) / 2.0f)) / f4;
            this.cruiseDistance = f2 - ((f4 * this.decelTime) / 2.0f);
            this.totalDistance = f2;
        } else if (f7 >= f2) {
            this.phase = 1;
            this.startVelocity = f;
            this.midVelocity = 0.0f;
            this.accelDistance = f2;
            this.accelTime = (2.0f * f2) / f;
        } else {
            float f8 = f2 - f7;
            float f9 = f8 / f;
            // If moving at f and then stopping fits within f5, the profile holds f for f9 and then
            // stops over f6. Its distance is f8 + f7 = f2.
            if (f6 + f9 < f5) {
                this.phase = 2;
                this.startVelocity = f;
                this.midVelocity = f;
                this.peakVelocity = 0.0f;
                this.accelDistance = f8;
                this.cruiseDistance = f2;
                this.accelTime = f9;
                this.cruiseTime = f6;
                return;
            }
            // Otherwise the profile accelerates to sqrt(f²/2 + f3·f2) and then stops, unless that
            // speed reaches f4.
            float sqrt2 = (float) Math.sqrt(((f * f) / 2.0f) + (f3 * f2));
            this.accelTime = (sqrt2 - f) / f3;
            this.cruiseTime = sqrt2 / f3;
            if (sqrt2 < f4) {
                this.phase = 2;
                this.startVelocity = f;
                this.midVelocity = sqrt2;
                this.peakVelocity = 0.0f;
                this.accelTime = (sqrt2 - f) / f3;
                this.cruiseTime = sqrt2 / f3;
                this.accelDistance = ((this.startVelocity + this.midVelocity) * this.accelTime) / 2.0f;
                this.cruiseDistance = f2;
                return;
            }
            // For example, f=1, f2=10, f3=1, f4=2 and f5=5 give accelTime 1, accelDistance 1.5,
            // cruiseTime 3.25, decelTime 2 and cruiseDistance 8, and the segments add up to 10.
            this.phase = 3;
            this.startVelocity = f;
            this.midVelocity = f4;
            this.peakVelocity = f4;
            this.accelTime = (f4 - f) / f3;
            this.decelTime = f4 / f3;
            this.accelDistance = ((this.startVelocity + this.midVelocity) * this.accelTime) / 2.0f;
            this.cruiseTime = ((f2 - this.accelDistance) - ((this.peakVelocity * this.decelTime) / 2.0f)) / f4;
            this.cruiseDistance = f2 - ((f4 * this.decelTime) / 2.0f);
            this.totalDistance = f2;
        }
    }

    @Override
    public final boolean isFinished() {
        // The profile is done when the speed at the last sampled time is below 1e-5 and the last
        // distance is within 1e-5 of totalDistance.
        return getVelocity() < 1.0E-5f && Math.abs(this.totalDistance - this.lastDistance) < 1.0E-5f;
    }

    @Override
    public final float getVelocity() {
        // The sign follows reversed, so the velocity points the same way the returned position
        // moves.
        return this.reversed ? -velocityAt(this.lastInput) : velocityAt(this.lastInput);
    }
}
