/*
 * Exercises the invoice upload screen end to end: choosing a source in the chooser dialog, handing
 * back a PDF through the document picker or a photo through the picture selector's result
 * listener, removing and re-picking the file, and submitting. Submission is checked on three
 * sides: the screen finishes with RESULT_OK and opens the status screen, and the backend's
 * withdraw records carry the invoice status, the amount and a link that serves the uploaded bytes.
 */
package com.obvavan.video.ui.money

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class InvoiceUploadActivityTest : AppTest() {

    /** Taps the upload area and picks item [item] of the source chooser. */
    private fun choose(a: InvoiceUploadActivity, item: Int) {
        a.binding.uploadArea.performClick()
        // The chooser appears asynchronously, so the test waits for it before reading its items.
        idleUntil { dialog()?.isShowing == true }
        val items = dialog()!!.findViewById<ViewGroup>(R.id.container)
        assertEquals(listOf("相机", "相册", "PDF"), texts(items))
        // Items are tapped by index in the asserted order: 0 camera, 1 album, 2 PDF.
        items.getChildAt(item).performClick()
    }

    /** Picks "PDF" and answers the document picker with [pdf]. */
    private fun pickPdf(a: InvoiceUploadActivity, pdf: File) {
        choose(a, 2)
        // The PDF item asks for a document through startActivityForResult; that intent is answered
        // with a file Uri, as the picker would answer it.
        val open = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.action)
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
    }

    @Test
    fun aPdfInvoiceIsShownRemovedAndSubmittedForReview() {
        userWithMoney()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val a = start(InvoiceUploadActivity::class.java, Intent().putExtra(InvoiceUploadActivity.EXTRA_WITHDRAW_AMOUNT, "0.30"))
        val b = a.binding
        // Submitting with no file picked gives a prompt instead of finishing.
        b.btnSubmit.performClick()
        assertEquals("请选择发票文件", toast())

        // A minimal PDF header and trailer are enough here; the name shown is the file's own name.
        val pdf = File(a.filesDir, "invoice.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        pickPdf(a, pdf)
        assertEquals("invoice.pdf", b.tvFileName.text)
        assertEquals(View.VISIBLE, b.filePreviewRow.visibility)
        assertEquals(View.GONE, b.uploadArea.visibility)
        b.btnRemoveFile.performClick()
        assertEquals(View.GONE, b.filePreviewRow.visibility)
        assertEquals(View.VISIBLE, b.uploadArea.visibility)

        pickPdf(a, pdf)
        b.btnSubmit.performClick()
        idleUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("invoice_review", nextStarted()!!.getStringExtra(WithdrawSuccessActivity.EXTRA_STATUS))
        val record = runBlocking { ApiProvider.getWithdrawRecords(1, 20).data!!.list.single() }
        assertEquals("invoice_review" to "0.30", record.status to record.originalAmount)
    }

    @Test
    fun aPhotoInvoiceShowsItsNameAndTheWithdrawalCarriesALinkThatFetchesIt() {
        userWithMoney()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val a = start(InvoiceUploadActivity::class.java, Intent().putExtra(InvoiceUploadActivity.EXTRA_WITHDRAW_AMOUNT, "0.30"))
        // Clearing the selector library's last click time keeps the album tap from being dropped
        // as a fast second click.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000)
        choose(a, 1)
        val jpg = File(a.filesDir, "invoice.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picture selector's own screen is not driven here; its result listener is called
        // directly with the file as the pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = jpg.path }))
        // The name shown carries a prefix before the original file name.
        idleUntil { a.binding.tvFileName.text.endsWith("_invoice.jpg") }
        a.binding.btnSubmit.performClick()
        idleUntil { a.isFinishing }

        // Requests go to the server root taken from baseUrl, carry the logged-in token and return
        // the raw body.
        fun get(path: String) = URL(baseUrl.substringBefore("/api/") + path).openConnection()
            .apply { setRequestProperty("Authorization", "Bearer " + AppUtils.getToken()) }.getInputStream().readBytes()
        val link = Regex("\"invoiceUrl\":\"([^\"]+)\"").find(String(get("/api/v1/money/withdraw/records")))!!.groupValues[1]
        // The stored file is named as the screen showed it, and fetching the link returns exactly
        // the uploaded bytes.
        assertEquals(a.binding.tvFileName.text.toString(), link.substringAfterLast('/'))
        assertArrayEquals(jpg.readBytes(), get(link))
    }
}
