/*
 * Shows the signed-in user's profile from App.userInfo and lets each field be edited through a
 * dialog. Each edit updates the label on screen at once, then sends a full profile to
 * ProfileVM.updateProfile, copying the unchanged fields from App.userInfo. When vm.profile reports
 * success, the returned profile replaces App.userInfo, a ProfileUpdatedEvent carrying the nickname
 * is posted and a toast is shown. A new avatar needs camera and image-read permissions first; the
 * user then picks from the album or takes a photo, the file goes to vm.uploadAvatar, and the
 * returned URL is loaded into the avatar view.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.app.Dialog
import android.os.Build
import coil.load
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityProfileBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.permission.PermissionCheck
import com.obvavan.video.permission.PermissionResultListener
import com.obvavan.video.ui.dialog.DatePickDialog
import com.obvavan.video.ui.dialog.GenderSelectDialog
import com.obvavan.video.ui.dialog.NicknameSettingDialog
import com.obvavan.video.ui.profile.model.ProfileUpdatedEvent
import com.obvavan.video.ui.profile.model.ProfileVM
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.DialogUtils
import com.obvavan.video.utils.PictureSelectorUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

class EditProfileActivity : BaseActivity<ActivityProfileBinding, ProfileVM>(ProfileVM::class.java) {

    override fun getViewBinding() = ActivityProfileBinding.inflate(layoutInflater)

    override fun initView() {
        binding.commonTitleView.titleTv.text = "个人信息"
        binding.userNameTv.text = App.userInfo?.nickname ?: ""
        // Gender code 1 shows the male label and 2 the female label; any other value, including a
        // null userInfo or gender, shows the unknown label.
        binding.sexTv.text = when (App.userInfo?.gender) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
        binding.birthdayTv.text = App.userInfo?.birthday ?: ""
        binding.inviteCodeTv.text = App.userInfo?.inviteCode ?: ""
        // Coil loads the avatar URL into the view, showing the default user image as the
        // placeholder.
        binding.avatarIv.load(App.userInfo?.avatarUrl) {
            placeholder(R.mipmap.ic_user_default)
        }
        initClick()
    }
    override fun initData() {
        // Replacing App.userInfo here means the next edit copies its unchanged fields from the
        // server's latest profile rather than the old one.
        vm.profile.observe(this) { result ->
            result.onSuccess { profile ->
                App.userInfo = profile
                EventBus.getDefault().post(ProfileUpdatedEvent(profile.nickname))
                AppUtils.showToast("更新成功！")
            }
        }

        // A successful upload only reloads the avatar view with the returned URL; App.userInfo is
        // not changed in this observer.
        vm.avatarUpload.observe(this) { result ->
            result.onSuccess { url ->
                binding.avatarIv.load(url)
            }
        }
    }

    private fun initClick(){
        binding.commonTitleView.backIv.setOnClickListener { finish() }

        binding.birthdayLl.setOnClickListener {
            DatePickDialog(this@EditProfileActivity, binding.birthdayTv.text.toString(),object : DatePickDialog.DateSelectListener{
                override fun dateSelect(year: Int,month: Int, day: Int, dialog: Dialog) {
                    // Month and day are written without zero padding, so month 3 and day 5 end the
                    // text in "-3-5".
                    binding.birthdayTv.text = "${year}-${month}-${day}"
                    // With no App.userInfo the label still changes but no update is sent; the
                    // dialog is dismissed either way.
                    App.userInfo?.let {
                        vm.updateProfile(
                            nickname = it.nickname,
                            avatarUrl = it.avatarUrl,
                            birthday = "${year}-${month}-${day}",
                            gender = it.gender
                        )
                    }
                    dialog.dismiss()
                }
            }).show()
        }
        binding.nicknameLl.setOnClickListener {
            NicknameSettingDialog(this, binding.userNameTv.text.toString(), object : NicknameSettingDialog.ChangeListener {
                override fun change(nickname: String, dialog: Dialog) {
                    binding.userNameTv.text = nickname
                    // Only the nickname comes from the dialog; avatar, birthday and gender are
                    // copied from App.userInfo.
                    App.userInfo?.let {
                        vm.updateProfile(
                            nickname = nickname,
                            avatarUrl = it.avatarUrl,
                            birthday = it.birthday,
                            gender = it.gender
                        )
                    }
                    dialog.dismiss()
                }
            }).show()
        }
        binding.sexLl.setOnClickListener {
            GenderSelectDialog(this@EditProfileActivity, binding.sexTv.text?.toString() ?: "",
                object : GenderSelectDialog.SelectListener{
                override fun onSelect(gender: Int, dialog: Dialog) {
                        // Any code other than 1 is shown with the female label.
                        binding.sexTv.text = if (gender == 1) "男" else "女"
                        App.userInfo?.let {
                            vm.updateProfile(
                                nickname = it.nickname,
                                avatarUrl = it.avatarUrl,
                                birthday = it.birthday,
                                gender = gender
                            )
                        }
                        dialog.dismiss()
                    }
                }).show()
        }
        binding.avatarFl.setOnClickListener {
            // The camera permission is always requested; which storage permissions are added
            // depends on the API level.
            val permissions = mutableListOf(Manifest.permission.CAMERA)
            // Android 13+ replaces storage access with the media images permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // addPhotoViewClick runs only when the listener reports true; a refusal leaves the
            // screen unchanged.
            PermissionCheck.checkPermission(this,permissions,object : PermissionResultListener{
                override fun allow(allow: Boolean) {
                    if (allow) {
                        addPhotoViewClick()
                    }
                }

            })
        }

        binding.copyIv.setOnClickListener {
            // Copies the invite code from App.userInfo, not from the label; nothing is copied when
            // userInfo is null.
            App.userInfo?.let { AppUtils.copyToClipboard(it.inviteCode) }
        }
    }

    fun addPhotoViewClick() {
        // Resource ids for the two menu entries, camera first and album second.
        val items = arrayOf(R.string.camera, R.string.alumb)
        DialogUtils.showStringArrayDialog(this,items, R.color.c_121212,object : DialogUtils.StringArrayDialogCallback {
            override fun onItemClick(text: String, tag: Int) {
                // The choice is matched by its text: only the album label opens the picker, and
                // any other text, the camera entry included, goes to takePhoto.
                if(text == "相册"){
                    PictureSelectorUtil.pickerImage(this@EditProfileActivity, 1, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // Only the first result is used, and its realPath becomes the file
                                // that is uploaded.
                                val path = result[0].realPath
                                vm.uploadAvatar(File(path))
                            }
                        }
                        // Cancelling the picker does nothing, so the current avatar stays.
                        override fun onCancel() {}
                    })
                }else{
                    PictureSelectorUtil.takePhoto(this@EditProfileActivity, object : OnResultCallbackListener<LocalMedia>{
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // Same handling as the album branch: the first captured photo's
                                // realPath is uploaded.
                                val path = result[0].realPath
                                vm.uploadAvatar(File(path))
                            }
                        }
                        override fun onCancel() {}
                    })
                }
            }
        })
    }

    /**
     * Asks the base class for dark status-bar icons and text.
     */
    override fun isStatusBarDarkFont() = true
}
