/*
 * Immutable value holding a label with a minimum and a maximum long. It is built through the
 * AutoValue-generated builder, whose build() rejects any property left unset.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlanOffer {
    public static Builder builder() {
        return new AutoValue_PlanOffer.Builder();
    }

    public abstract String label();

    public abstract long minValue();

    public abstract long maxValue();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setLabel(String label);

        public abstract Builder setMinValue(long value);

        public abstract Builder setMaxValue(long value);

        public abstract PlanOffer build();
    }
}
