/*
 * Feedback form screen where the user picks one of four category tags, enters a phone number and a
 * description, attaches up to nine uploaded images, and submits them through HelpVM. Tag clicks
 * and the text watchers call checkIsCanCommit, which restyles the submit button and also gates the
 * submit click. Adding an image goes through a permission check, a camera-or-album dialog, the
 * picker, then an upload whose URLs land in selectedImages. Every change to selectedImages ends in
 * initSelectImage, which rebuilds the thumbnail grid and then calls checkPhotoIsAll to place the
 * add tile. initData observes the submit result and closes the screen on success.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.flexbox.FlexboxLayout
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityHelpBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.permission.PermissionCheck
import com.obvavan.video.permission.PermissionResultListener
import com.obvavan.video.ui.profile.model.HelpVM
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.DialogUtils
import com.obvavan.video.utils.PictureSelectorUtil
import com.obvavan.video.utils.UploadUtils
import java.io.File
import kotlinx.coroutines.launch

class HelpActivity : BaseActivity<ActivityHelpBinding, HelpVM>(HelpVM::class.java), View.OnClickListener {

    /**
     * Inflated once on first need and reused; each grid rebuild detaches it, and checkPhotoIsAll
     * attaches it again.
     */
    private var addPhotoView : View? = null

    /**
     * Holds uploaded image URLs, not local paths; it is created in initView before initSelectImage
     * first reads it.
     */
    lateinit var selectedImages: ArrayList<String>
    private var inputTextNum: Int = 0
    /**
     * Selected category: 0 means no tag chosen yet, otherwise 1 to 4 by position in tagList.
     */
    private var type : Int = 0

    //标签
    private val tagList: MutableList<TextView> = ArrayList()
    override fun getViewBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun initView() {
        selectedImages = ArrayList()
        binding.titleView.titleTv.text = "帮助与反馈"
        binding.titleView.backIv.setOnClickListener(this)
        // Sets the counter to zero before any typing; afterTextChanged keeps it current.
        binding.max200.text = String.format(resources.getString(R.string.max_text_200), inputTextNum.toString())
        setPhotoNum(0)
        binding.commitTv.setOnClickListener(this)
        initTagType()
        initTextWatcher()
        // Runs with an empty list here, so only the add tile is shown.
        initSelectImage()
    }

    override fun initData() {
        // A successful submit closes the screen, and an error shows the server message; nothing
        // happens while loading.
        vm.submitResult.observe(this){
            it.onLoading {

            }.onSuccess {
                AppUtils.showToast("反馈提交成功")
                finish()
            }.onError { code, msg ->
                AppUtils.showToast(msg)
            }
        }
    }

    private fun setPhotoNum(selectPicNum: Int){
        binding.picNum.text = String.format(resources.getString(R.string.max_img_9), selectPicNum.toString())
    }

    private fun initTagType(){
        // The order of insertion decides the type values: oneTag is 1, fourTag 2, fiveTag 3 and
        // sixTag 4.
        tagList.add(binding.oneTag)
        tagList.add(binding.fourTag)
        tagList.add(binding.fiveTag)
        tagList.add(binding.sixTag)
        binding.oneTag.setOnClickListener(this)
        binding.fourTag.setOnClickListener(this)
        binding.fiveTag.setOnClickListener(this)
        binding.sixTag.setOnClickListener(this)
    }

    /**
     * Highlights the clicked tag, resets every other tag, and stores its 1-based index in type; a
     * null view changes nothing.
     */
    private fun setSelectTag(view: View?){
        if(view != null){
            for(i in tagList.indices){
                if(tagList[i] == view){
                    type = i + 1
                }
                tagList[i].setTextColor(resources.getColor(if(tagList[i] == view) R.color.c_ff2442 else R.color.c_121212))
                tagList[i].setBackgroundResource(if(tagList[i] == view) R.drawable.bg_26ff2442_r4 else R.drawable.bg_ededed_r4)
            }
        }
    }

    private fun initTextWatcher(){
        binding.phoneNumEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-evaluating on each edit keeps the submit button style in step with the fields.
            override fun afterTextChanged(s: Editable?) {
                checkIsCanCommit()
            }
        })
        binding.tellMeEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Counts characters after the edit; typing "abc" shows 3 in the counter.
            override fun afterTextChanged(s: Editable) {
                inputTextNum = s.length
                binding.max200.text = String.format(resources.getString(R.string.max_text_200), inputTextNum.toString())
                checkIsCanCommit()
            }
        })
    }

    override fun isStatusBarDarkFont() = true

    override fun onClick(v: View) {
        if(v == binding.titleView.backIv){
            finish()
        }else if(v == binding.oneTag||v == binding.fourTag||v == binding.fiveTag||v == binding.sixTag){
            setSelectTag(v)
            checkIsCanCommit()
        }else if(v == binding.commitTv){
            // The button is always clickable; this check blocks submission until a tag, a phone
            // and a description are all present.
            if(checkIsCanCommit()){
                val phone = binding.phoneNumEt.text.toString()
                // The phone format is checked only at submit time, not by the enable check.
                if(!AppUtils.checkPhoneNum(phone)){
                    AppUtils.showToast("手机号码输入有误")
                    return
                }
                val content = binding.tellMeEt.text.toString()
                // Uploaded URLs are sent as one comma-separated string.
                val imgs = TextUtils.join(",", selectedImages)
                vm.submitFeedback(type, phone, content, imgs)
            }
        }
    }

    private fun checkIsCanCommit() : Boolean{
        // Requires a chosen tag and non-empty phone and description fields; it both restyles the
        // button and returns the result.
        val canCommit = type != 0&&binding.phoneNumEt.text.isNotEmpty()&&binding.tellMeEt.text.isNotEmpty()
        binding.commitTv.setBackgroundResource(if (canCommit) R.drawable.bg_ff2442_r24 else R.drawable.bg_ededed_r24)
        binding.commitTv.setTextColor(resources.getColor(if(canCommit) R.color.white else R.color.c_999999))
        return  canCommit
    }

    //selectedImages数组存储图片链接
    fun initSelectImage() {
        setPhotoNum(selectedImages.size)
        binding.flexBoxLayout2.visibility = View.VISIBLE
        binding.flexBoxLayout2.removeAllViews()
        // Fits four tiles per row: window width minus 64dp of padding and three 6dp gaps, divided
        // by 4. With a 1080px window at density 3 this gives (1080 - 192 - 54) / 4 = 208px.
        val selectWidth = (AppUtils.getWindowWidth(this) - AppUtils.dp2px(64f) - AppUtils.dp2px(6f)*3) / 4
        for (i in selectedImages.indices) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val view =
                LayoutInflater.from(this).inflate(R.layout.item_photo_display, binding.flexBoxLayout2, false)
            val photoIv = view.findViewById<ImageView>(R.id.photo_iv)
            photoIv.load(selectedImages[i])

            val delIv = view.findViewById<ImageView>(R.id.del_iv)
            // The URL is stored on the delete icon so the click handler knows which entry to
            // remove.
            delIv.tag = selectedImages[i]
            delIv.setOnClickListener {
                if(selectedImages.contains(it.tag)){
                    // remove drops only the first equal entry, so a duplicated URL loses one copy
                    // per click.
                    selectedImages.remove(it.tag)
                }
                binding.flexBoxLayout2.removeView(view)
                // The rebuild re-indexes the margins and restores the add tile if the count falls
                // below nine.
                initSelectImage()
            }

            layoutParams.height = selectWidth
            layoutParams.width = selectWidth
            // Tiles at indices 0, 4 and 8 start a row, so they get no left gap.
            if (i % 4 == 0) {
                layoutParams.leftMargin = 0
            } else {
                layoutParams.leftMargin = AppUtils.dp2px(6f)
            }
            layoutParams.bottomMargin = AppUtils.dp2px(6f)
            view.layoutParams = layoutParams
            binding.flexBoxLayout2.addView(view)
        }

        checkPhotoIsAll()
    }

    private fun checkPhotoIsAll() {
        // Below nine images the add tile sits after the last thumbnail; at nine it is removed.
        if (selectedImages.size < 9) {
            if(addPhotoView == null){
                addPhotoView = LayoutInflater.from(this).inflate(R.layout.item_add_photo, binding.flexBoxLayout2, false)
            }
            val selectWidth = (AppUtils.getWindowWidth(this) - AppUtils.dp2px(64f) - AppUtils.dp2px(
                6f
            ) * 3) / 4
            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = selectWidth
            layoutParams.height = selectWidth
            // Uses the image count as the add tile's slot index, so after four images it starts a
            // new row with no left gap.
            layoutParams.leftMargin = if (selectedImages.size % 4 == 0) 0 else AppUtils.dp2px(6f)
            addPhotoView!!.layoutParams = layoutParams
            addPhotoView!!.setOnClickListener {
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Manifest.permission.CAMERA)
                // From Android 13 image access uses READ_MEDIA_IMAGES; older versions ask for the
                // external storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                PermissionCheck.checkPermission(
                    this@HelpActivity,
                    permissions,
                    object : PermissionResultListener {
                        override fun allow(allow: Boolean) {
                            // A denied permission leaves the screen unchanged.
                            if (allow) {
                                addPhotoViewClick()
                            }
                        }
                    })
            }
            // removeAllViews in initSelectImage detaches this tile, so it is added back only when
            // it is not already a child.
            if (binding.flexBoxLayout2.indexOfChild(addPhotoView!!) == -1) {
                binding.flexBoxLayout2.addView(addPhotoView)
            }
        } else {
            if(addPhotoView != null&&binding.flexBoxLayout2.indexOfChild(addPhotoView!!) != -1){
                binding.flexBoxLayout2.removeView(addPhotoView)
            }
        }
    }

    private fun addPhotoViewClick() {
        val chooseArr =
            arrayOf(R.string.camera, R.string.alumb)
        // The dialog reports the chosen label's text; a match on the album label opens the
        // gallery, and any other choice opens the camera.
        DialogUtils.showStringArrayDialog(
            this, chooseArr, R.color.c_121212
        ) { text, _ ->
            if (text == "相册") {
                PictureSelectorUtil.pickerImage(
                    this,
                    9 - selectedImages.size,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (result != null && result.isNotEmpty()) {
                                uploadPic(result)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            } else {
                PictureSelectorUtil.takePhoto(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result != null && result.isNotEmpty()) {
                            uploadPic(result)
                        }
                    }

                    override fun onCancel() {

                    }
                })
            }
        }
    }

    fun uploadPic(picList: ArrayList<LocalMedia>){
        // Files are built from each item's realPath, and all of them go up in one request inside
        // lifecycleScope.
        if(picList.isEmpty())return
        val files = picList.map {
            File(it.realPath)
        }
        lifecycleScope.launch {
            UploadUtils.uploadMultiple(files).onSuccess {
                // Each returned relative url is prefixed with the image host before being stored.
                it.forEach{ uploaded->
                    selectedImages.add(
                        "https://img.example${uploaded.url}"
                    )
                }
                initSelectImage()
            }.onError { code, msg ->
                AppUtils.showToast("图片上传失败：${msg}")
                // The grid is rebuilt on failure too, so the add tile stays in place.
                initSelectImage()
            }
        }
    }

}
