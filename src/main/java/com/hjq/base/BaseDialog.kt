package com.hjq.base

import android.app.Dialog
import android.content.Context

/**
 * Common type of the SDK's dialogs, handed to dialog listeners as the dialog that fired.
 */
abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
