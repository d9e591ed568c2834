/*
 * Lets a user attach an invoice to a withdrawal and submit it. An image taken by camera or chosen
 * from the album is uploaded at once, and its returned path is turned into an https Uri. A PDF
 * picked with the system document picker stays a local content Uri until submit. Both routes set
 * selectedUri and call showSelectedFile, which hides the upload area and shows a name and
 * thumbnail. Submit reads the amount from the intent, uploads a local PDF if needed, computes the
 * fee and calls the view model, whose withdrawResult closes the page on success.
 */
package com.obvavan.video.ui.money

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityInvoiceUploadBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.permission.PermissionCheck
import com.obvavan.video.permission.PermissionResultListener
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.DialogUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.PictureSelectorUtil
import com.obvavan.video.utils.UploadUtils
import com.obvavan.video.utils.WithdrawFeeCalculator
import com.obvavan.video.utils.WithdrawFreeReason
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Invoice upload page. Caller passes the withdraw [EXTRA_WITHDRAW_AMOUNT] so the
 * page can show it. User selects an image (PictureSelector for camera/album) or a
 * PDF (system doc picker) and submits the withdrawal with the invoice for review.
 */
class InvoiceUploadActivity : BaseActivity<ActivityInvoiceUploadBinding, WithdrawVM>(WithdrawVM::class.java) {

    companion object {
        /**
         * Intent key for the amount as a string; it is shown with a ￥ prefix and must parse as a
         * BigDecimal for submit to go ahead.
         */
        const val EXTRA_WITHDRAW_AMOUNT = "extra_withdraw_amount"

        /** Cap rendered PDF width so large pages don't decode to memory-dangerous bitmaps. */
        private const val PDF_PREVIEW_MAX_WIDTH = 1080
    }

    /** Uri of the currently selected file; null until the user picks one. */
    private var selectedUri: Uri? = null

    /** In-flight PDF first-page render; cancelled/replaced when a new file is picked. */
    private var pdfPreviewJob: Job? = null

    /**
     * Opens the system document picker; a null uri from a cancelled pick leaves the current
     * selection untouched, otherwise the picked content Uri becomes the selection.
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            selectedUri = uri
            showSelectedFile(uri)
        }
    }

    override fun getViewBinding(): ActivityInvoiceUploadBinding {
        return ActivityInvoiceUploadBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Sizes the spacer to the status bar height so content sits below it; requestLayout
        // applies the changed height.
        binding.statusBarSpace.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.requestLayout()
        binding.uploadArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val amount = intent.getStringExtra(EXTRA_WITHDRAW_AMOUNT)
        binding.tvAmountValue.text = "￥$amount"

        binding.ivBack.setOnClickListener { finish() }

        binding.uploadArea.setOnClickListener {
            // Camera + reader permissions, then the source chooser dialog.
            val permissions = mutableListOf(Manifest.permission.CAMERA)
            // Android 13 and up use the granular image permission; older versions request external
            // storage read and write instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // The chooser opens only when allow is true; a denial does nothing further.
            PermissionCheck.checkPermission(this, permissions, object : PermissionResultListener {
                override fun allow(allow: Boolean) {
                    if (allow) addPhotoViewClick()
                }
            })
        }

        // Cancels any pending PDF render and clears the selection, restoring the empty upload area
        // so submit prompts for a file again.
        binding.btnRemoveFile.setOnClickListener {
            pdfPreviewJob?.cancel()
            selectedUri = null
            binding.ivFilePreview.setImageDrawable(null)
            binding.ivFilePreview.visibility = View.GONE
            binding.uploadArea.visibility = View.VISIBLE
            binding.filePreviewRow.visibility = View.GONE
        }

        // Submit needs a selection first, otherwise a toast is shown; while vm.isWithdrawing is
        // true further taps are ignored, so a request in flight is not sent twice.
        binding.btnSubmit.setOnClickListener {
            val uri = selectedUri
            if (uri == null) {
                AppUtils.showToast("请选择发票文件")
                return@setOnClickListener
            }
            if (vm.isWithdrawing) return@setOnClickListener
            submitInvoice(uri)
        }
    }

    override fun initData() {
        // On success the view model handles the data, RESULT_OK goes back to the caller and the
        // page closes; on error only the message is toasted and the selection stays for a retry.
        vm.withdrawResult.observe(this) { result ->
            result.onSuccess { data ->
                vm.handleSubmitSuccess(this, data)
                setResult(RESULT_OK)
                finish()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    /** 带发票提现：图片选中时已上传，PDF 在此上传 */
    private fun submitInvoice(uri: Uri) {
        // A missing or non-numeric amount ends submit silently. The free flag is true whenever
        // WithdrawFreeReason.normalized yields a non-null value for the free-reason extra.
        val amount = intent.getStringExtra(EXTRA_WITHDRAW_AMOUNT)?.toBigDecimalOrNull() ?: return
        val isFree = WithdrawFreeReason.normalized(intent.getStringExtra(InvoiceChoiceActivity.EXTRA_FREE_REASON)) != null
        lifecycleScope.launch {
            val invoiceUrl = (if (uri.scheme?.startsWith("http") == true) uri.encodedPath else uploadPdf(uri))
                ?: return@launch
            val fee = WithdrawFeeCalculator.calculate(amount, isFree).fee.toPlainString()
            // The amount string is passed as both of the first two arguments, with null for the
            // third, then the fee and the invoice path.
            vm.submitWithdraw(amount.toPlainString(), amount.toPlainString(), null, fee, invoiceUrl)
        }
    }

    private suspend fun uploadPdf(uri: Uri): String? {
        // Copies the document into the cache dir under its display name, or invoice.pdf when none
        // is found, because the uploader takes File objects; the copy runs on the IO dispatcher.
        val file = File(cacheDir, getFileName(uri) ?: "invoice.pdf")
        withContext(Dispatchers.IO) {
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        var url: String? = null
        // Returns the first uploaded item's url on success; on failure a toast shows the message
        // and null is returned.
        UploadUtils.uploadMultiple(listOf(file))
            .onSuccess { url = it[0].url }
            .onError { _, msg -> AppUtils.showToast("发票上传失败：$msg") }
        return url
    }

    /**
     * Show the picked file in the bottom preview row: filename + thumbnail
     * (remote images loaded, local images decoded, PDFs rendered page 1).
     */
    private fun showSelectedFile(uri: Uri) {
        // Cancelling first keeps a render for the previous file from finishing into the new
        // preview.
        pdfPreviewJob?.cancel()
        binding.tvFileName.text = getFileName(uri) ?: "已选择文件"
        binding.uploadArea.visibility = View.GONE
        binding.filePreviewRow.visibility = View.VISIBLE
        // An http(s) scheme marks an already uploaded image, which Coil loads into the thumbnail.
        if(uri.scheme?.startsWith("http") == true){
            val context = binding.ivFilePreview.context
            val loader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(uri)
                .target(binding.ivFilePreview)
                .build()
            loader.enqueue(request)
            binding.ivFilePreview.visibility = View.VISIBLE
            return
        }
        // Local Uris are sorted by the content resolver's MIME type; an unknown type shows only
        // the filename, with no thumbnail.
        val mime = contentResolver.getType(uri)
        when {
            // Local image uri → system decoder is enough.
            mime?.startsWith("image/") == true -> {
                binding.ivFilePreview.setImageURI(uri)
                binding.ivFilePreview.visibility = View.VISIBLE
            }
            // PDF (from system doc picker): render page 1 off the main thread.
            mime == "application/pdf" -> showPdfPreview(uri)
            else -> {
                binding.ivFilePreview.setImageDrawable(null)
                binding.ivFilePreview.visibility = View.GONE
            }
        }
    }

    /** Render page 1 of the PDF at [uri] to a bitmap and show it in the preview view. */
    private fun showPdfPreview(uri: Uri) {
        // The thumbnail stays hidden until the bitmap is ready, so the previous image is not shown
        // meanwhile.
        binding.ivFilePreview.setImageDrawable(null)
        binding.ivFilePreview.visibility = View.GONE
        pdfPreviewJob = lifecycleScope.launch {
            // Rendering reads the file on the IO dispatcher, and the result is applied back on the
            // main thread of the lifecycle scope.
            val bitmap = withContext(Dispatchers.IO) { renderPdfFirstPage(uri) }
            // Ignore if the user already removed/replaced the file mid-render.
            if (selectedUri == uri && bitmap != null) {
                binding.ivFilePreview.setImageBitmap(bitmap)
                binding.ivFilePreview.visibility = View.VISIBLE
            }
        }
    }

    /** Rasterize the first page of the PDF at [uri]; null on any failure. */
    private fun renderPdfFirstPage(uri: Uri): Bitmap? = runCatching {
        // A null descriptor, a zero-page document or any thrown error all yield null; runCatching
        // turns errors into null, and the early return covers the zero-page case.
        contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            PdfRenderer(pfd).use { renderer ->
                if (renderer.pageCount == 0) return@use null
                renderer.openPage(0).use { page ->
                    val scale = minOf(PDF_PREVIEW_MAX_WIDTH.toFloat() / page.width, 1f)
                    val bitmap = Bitmap.createBitmap(
                        (page.width * scale).toInt().coerceAtLeast(1),
                        (page.height * scale).toInt().coerceAtLeast(1),
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
            }
        }
    }.getOrNull()

    /**
     * Prefers the provider's DISPLAY_NAME from the first cursor row; with no cursor, no row or no
     * such column, the Uri's last path segment is used instead.
     */
    private fun getFileName(uri: Uri): String? {
        val name = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && nameIndex >= 0) cursor.getString(nameIndex) else null
        }
        return name ?: uri.lastPathSegment
    }

    /** Open the source chooser dialog (相机/相册/PDF). */
    private fun addPhotoViewClick() {
        // Items are told apart by comparing the tapped text with the album and camera labels; any
        // other item, the PDF entry included, opens the document picker filtered to
        // application/pdf.
        DialogUtils.showStringArrayDialog(this, arrayOf(R.string.camera, R.string.alumb, R.string.pdf), R.color.c_121212, object : DialogUtils.StringArrayDialogCallback {
            override fun onItemClick(text: String?, tag: Int) {
                if(text == "相册"){
                    // Album picking is limited to one image; camera and album results both go to
                    // uploadPic, and a cancel does nothing.
                    PictureSelectorUtil.pickerImage(this@InvoiceUploadActivity, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(picList: ArrayList<LocalMedia>?) {
                            if (!picList.isNullOrEmpty()) {
                                uploadPic(picList)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                }else if(text == "相机"){
                    PictureSelectorUtil.takePhoto(this@InvoiceUploadActivity, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(picList: ArrayList<LocalMedia>?) {
                            if (!picList.isNullOrEmpty()) {
                                uploadPic(picList)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                } else{
                    // The image picker can't return a PDF, so PDF goes through the system doc picker.
                    pickFileLauncher.launch(arrayOf("application/pdf"))
                }
            }
        })

    }

    /**
     * Uploads every picked file by its realPath, but only the first returned url becomes the
     * selection.
     */
    private fun uploadPic(picList: ArrayList<LocalMedia>){
        if(picList.isEmpty()) return
        val files = mutableListOf<File>()
        for (pic in picList) {
            files.add(File(pic.realPath))
        }
        lifecycleScope.launch {
            val result = UploadUtils.uploadMultiple(files)
            result.onSuccess { data ->
                LogUtils.e("uploadPic:"+data[0].url)
                // The returned url is appended to the upload host to make an https Uri, which
                // marks the selection as already uploaded for showSelectedFile and submitInvoice.
                val uri = Uri.parse("https://upload-server.example"+data[0].url)
                selectedUri = uri
                showSelectedFile(uri)
            }.onError { _, msg ->
                AppUtils.showToast("图片上传失败：$msg")
            }
        }
    }
}
