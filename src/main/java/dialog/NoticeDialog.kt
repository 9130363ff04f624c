package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's notice dialog. */
class NoticeDialog(context: Context) : AlertDialog.Builder(context)
