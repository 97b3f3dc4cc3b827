/*
 * Opens the detail screen for one exam result when its card is tapped, but only for premium users;
 * everyone else gets a dialog. Premium status comes from a fresh BillingSession. Its builder is
 * pointed at one stored billing record per theme name and checked in turn.
 */
package app.results;

import builders.BillingClientBuilder;
import session.BillingSession;
import storage.BillingStorage;
import app.host.DialogParams;
import activity.HostActivity;
import stats.DailyStats;
import strings.StringBuilders;
import app.theme.ThemeResources;
import app.ui.DialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.welritor.app.ExamResultDetailActivity;

public final class ResultClickListener implements View.OnClickListener {
   public final HostActivity activity;
   public final LifecycleRegistry lifecycleOwner;
   public final LifecycleOwner viewModelStore;
   public final DailyStats result;

   public ResultClickListener(HostActivity activity, LifecycleRegistry lifecycleOwner, LifecycleOwner viewModelStore, DailyStats result) {
      this.activity = activity;
      this.lifecycleOwner = lifecycleOwner;
      this.viewModelStore = viewModelStore;
      this.result = result;
   }

   @Override
   public final void onClick(View v) {
      // A new session is started on every tap, built from the activity and both lifecycle owners.
      BillingSession billingSession = new BillingSession(activity, lifecycleOwner, viewModelStore);
      billingSession.start();

      // Premium only when every product reports status 1
      boolean isPremuim = false;

      // The loop stops at the first theme whose record state is not 1. If themeNames is empty the
      // loop never runs, and the user is treated as non-premium.
      for(Object name : ThemeResources.themeNames){
         String product_id = StringBuilders.combine((String) name, "billing");
         BillingClientBuilder billingService = (BillingClientBuilder) billingSession.extra;
         // The same builder is reused for each theme. Its storage is replaced by one keyed on that
         // theme's product id before build reads it.
         billingService.storage = new BillingStorage((Context) billingService.context, product_id);
         billingService.build();

         if(billingService.getRecord().state == 1){
            isPremuim = true;
         }else{
            isPremuim = false;
            break;
         }
      }

      if(isPremuim){
         int examId = result.examId;

         // The detail activity receives the exam id under the arg_EXAM_id extra.
         final Intent viewIntent = new Intent(activity, ExamResultDetailActivity.class)
                 .putExtra("arg_EXAM_id", examId);
         activity.startActivity(viewIntent);
      } else {
         DialogBuilder alertBuilder = new DialogBuilder(activity);
         DialogParams params = (DialogParams) alertBuilder.params;
         params.title = params.context.getText(2131820583);
         params.content_text = params.context.getText(2131820584);
         alertBuilder.create().show();
      }
   }
}
