/*
 * Starts AdActivity from the injected Context, using the intent that AdActivity.newIntent builds
 * for that context.
 */
package ads.playback.state

import android.content.Context
import com.market.ctv.presentation.AdActivity
import dagger.Reusable
import javax.inject.Inject

@Reusable
internal class AdActivityLauncher @Inject constructor(private val context: Context) {

    fun openAdActivity() {
        context.startActivity(AdActivity.newIntent(context = context))
    }
}
