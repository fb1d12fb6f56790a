package q;

import android.os.Bundle;

public interface r_2 {
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}
