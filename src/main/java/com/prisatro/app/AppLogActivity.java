/*
 * Shows the user-info service's app log entries in a list, colouring each row by severity. The
 * entries live in a static list that the adapter wraps directly, so loadAppLogs refills that list
 * in place and then notifies the adapter. A long press opens a menu that scrolls to the top or
 * bottom of the list. The options menu shares the log as plain text through a chooser.
 */
package com.prisatro.app;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.accountinfo.AppLog;
import com.prisatro.corefacade.accountinfo.AppLogVec;
import com.prisatro.corefacade.accountinfo.severity;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.AppStatus;
import com.prisatro.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Breadcrumb(location = UILocation.BC_NONE)
public class AppLogActivity extends ListActivity {
    private ListView logListView;
    /**
     * Static, so every instance of this activity uses the same list. LogEntryAdapter holds this
     * same object, not a copy.
     */
    private static List<AppLog> logEntries = new ArrayList<AppLog>();
    private LogEntryAdapter logAdapter;

    /**
     * Clears the list before adding, so a reload does not duplicate entries. Because the list is
     * changed behind the adapter's back, the closing notifyDataSetChanged is what makes the rows
     * refresh. logAdapter must already exist when this runs.
     */
    private void loadAppLogs() {
        // Store log entries.
        AppLogVec logs = AppServices.getInstance().getUserInfoService().getAppLogs();
        Log.d("Chatly.LogActivity", "storeAppLogEntries(): # of entries = " + logs.size());
        logEntries.clear();
        for (int i = 0; i < logs.size(); ++i) {
            AppLog appLog = logs.get(i);
            String entry = appLog.getLog_string();
            logEntries.add(appLog);
        }
        setTitle("Chatly Log (" + logEntries.size() + " entries)");
        
        logAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Chatly.LogActivity", "onCreate()");
        // Runs before super.onCreate. A version mismatch is only logged, and the screen still
        // opens.
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e("Chatly.LogActivity", "Initialization failed: " + e.toString());
        }
       
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_list);
        logListView = (ListView) findViewById(android.R.id.list);
        // The item ids 2 and 3 are matched in onContextItemSelected. They must stay distinct from
        // the options menu's share id 1.
        logListView.setOnCreateContextMenuListener(
            new View.OnCreateContextMenuListener() {
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    menu.setHeaderTitle("View Navigation");
                    MenuItem item = menu.add(Menu.NONE, 2, 0, "Jump to Top");
                    item = menu.add(Menu.NONE, 3, 0, "Jump to Bottom");
                }
            }
        );
        
        // The adapter is created and attached before loadAppLogs, which calls notifyDataSetChanged
        // on it.
        logAdapter = new LogEntryAdapter(this, R.layout.log_entry, logEntries);
        setListAdapter(logAdapter);
        loadAppLogs();
    }
    
    @Override
    protected  void onDestroy() {
        Log.d("Chatly.LogActivity", "onDestroy()");
        super.onDestroy();
        // Empties the shared static list, so the next instance shows nothing until its own
        // loadAppLogs runs.
        logEntries.clear();
        logAdapter.clear();
   }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        menu.add(Menu.NONE, 1, Menu.NONE, "Share").setIcon(android.R.drawable.ic_menu_share);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            shareLog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 2:
            Toast.makeText(this, "Jumping to top of log ...", Toast.LENGTH_SHORT).show();
            jumpToTop();
            return true;
        case 3:
            Toast.makeText(this, "Jumping to bottom of log ...", Toast.LENGTH_SHORT).show();
            jumpToBottom();
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        Log.v("Chatly.LogActivity", "onStart()");
        super.onStart();
        // AppStatus.start here pairs with AppStatus.stop in onStop.
        AppStatus.start(this);
    }

    @Override
    protected void onStop() {
        Log.v("Chatly.LogActivity", "onStop()");
        super.onStop();
        AppStatus.stop(this);
    }

    private void jumpToTop() {
        // Posting defers the scroll to the list's message queue, so it runs after any pending
        // layout pass.
        logListView.post(new Runnable() {
            public void run() {
                logListView.setSelection(0);
            }
        });
    }

    private void jumpToBottom() {
        logListView.post(new Runnable() {
            public void run() {
                logListView.setSelection(logAdapter.getCount() - 1);
            }
        });
    }

    /**
     * In plain mode each entry becomes one line ending in a newline. In HTML mode each entry is
     * escaped with htmlEncode, bolded, and wrapped in a font tag coloured by its severity. For
     * example, an error entry "a<b" becomes <font color="#FD0010"
     * face="sans-serif"><b>a&lt;b</b></font><br/>. colorSeverity starts at V and keeps the last
     * mapped severity. shareLog uses plain mode.
     */
    private String buildLogText(boolean html) {
        StringBuilder sb = new StringBuilder();
        LogSeverity colorSeverity = LogSeverity.V;
        for (AppLog log : logEntries) {
            if (!html) {
                sb.append(log.getLog_string()).append('\n');
            } else {
                // Display logs in different color based on their severity.
                LogSeverity severity = toLogSeverity(log.getLog_severity());
                if (severity != null) {
                    colorSeverity = severity;
                }
                sb.append("<font color=\"").append(colorSeverity.getHexColor()).append("\"").
                    append(" face=\"").append("sans-serif\">");
                sb.append("<b>").append(TextUtils.htmlEncode(log.getLog_string())).append("</b>");
                sb.append("</font><br/>").append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * trace and incorrect map to E, the same as error. Any other value, including null, falls
     * through to D.
     */
    private LogSeverity toLogSeverity(severity sev) {
        if (sev == severity.debug) {
            return LogSeverity.D;
        } else if(sev == severity.error) {
            return LogSeverity.E;
        } else if(sev == severity.info) {
            return LogSeverity.I;
        } else if(sev == severity.fatal) {
            return LogSeverity.F;
        } else if(sev == severity.trace) {
            return LogSeverity.E;
        } else if(sev == severity.warn) {
            return LogSeverity.W;
        } else if(sev == severity.incorrect) {
            return LogSeverity.E;
        }
        return LogSeverity.D;
    }

    /**
     * Each constant carries a rank, a hex colour string, and a title. The constructor parses the
     * colour once into an int with Color.parseColor. Row text uses the int, and HTML output uses
     * the string.
     */
    enum LogSeverity {
        V(0, "#121212", "Verbose"),
        D(1, "#00006C", "Debug"),
        I(2, "#20831B", "Info"),
        W(3, "#FD7916", "Warn"),
        E(4, "#FD0010", "Error"),
        F(5, "#ff0066", "Fatal");
        
        /**
         * Indexed by each constant's rank 0 to 5, which matches the declaration order.
         */
        private static LogSeverity[] valuesByOrdinal = new LogSeverity[6];
        static {
            valuesByOrdinal[0] = V;
            valuesByOrdinal[1] = D;
            valuesByOrdinal[2] = I;
            valuesByOrdinal[3] = W;
            valuesByOrdinal[4] = E;
            valuesByOrdinal[5] = F;
        }
        
        private int m_value;
        private String hexColor;
        private int color;
        private String m_title;
        
        LogSeverity(int value, String hColor, String severityTitle) {
            m_value = value;
            hexColor = hColor;
            color = Color.parseColor(hColor);
            m_title = severityTitle;
        }
        
        public String getHexColor() {
            return hexColor;
        }
        
        public int getColor() {
            return color;
        }
    }

    /**
     * Renders the shared log list as one TextView per entry. Every row reports itself as disabled.
     */
    class LogEntryAdapter extends ArrayAdapter<AppLog> {
        private List<AppLog> items;
        private int itemLayoutId;
        private Activity m_activity;

        public LogEntryAdapter(Activity activity, int textViewResourceId, List<AppLog> objects) {
            super(activity, textViewResourceId, objects);

            m_activity = activity;
            itemLayoutId = textViewResourceId;
            items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            AppLog item = items.get(position);
            TextView t;
            if (v == null) {
                // This creates the view only once, and then simply changes its text members after that.
                LayoutInflater vi = m_activity.getLayoutInflater();
                t = (TextView) vi.inflate(itemLayoutId, null);
            } else {
                t = (TextView) v;
            }
            t.setText(item.getLog_string());
            t.setTextColor(toLogSeverity(item.getLog_severity()).getColor());
           
            return t;
        }
        
        @Override
        public void clear() {
            items = null;
        }
        
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
        
        @Override
        public boolean isEnabled(int arg0) {
            return false;
        }
    }

    private void shareLog() {
        // Builds the plain-text log and fires the share chooser from a new thread. The subject
        // appends the current time as month, day, year, 24-hour time and zone offset.
        Thread emailThread = new Thread(new Runnable() {
            public void run() {
                String logContents = buildLogText(false);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Chatly Log: " + new SimpleDateFormat("MMM d, yyyy HH:mm:ss ZZZZ").format(new Date()));
                share.putExtra(Intent.EXTRA_TEXT, (CharSequence) logContents);

                startActivity(Intent.createChooser(share, "Share Chatly Log ..."));
            }
        });

        emailThread.start();
    }

}
