/*
 * Shows the logged-in user's profile. On binding it asks the view model to sync the user, then
 * observes the user data and fills in the name, email, gender text and icon, and a birthday
 * formatted for the locale. The settings icon opens the settings screen through navigation.
 */
package com.cyvino.athlete.ui.main.profile

import com.cyvino.athlete.ui.base.BaseFragment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.cyvino.athlete.R
import com.cyvino.athlete.databinding.FragmentProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment<ProfileViewModel, FragmentProfileBinding>() {

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override val vmClassToken: Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun initView() {
        binding.iconSettings.setOnClickListener { view ->
            view.findNavController().navigate(R.id.action_profileFragment_to_settingsFragment)
        }
    }

    override fun bindViewModel() {
        // Each call to bindViewModel starts another sync.
        viewModel.syncLoggedUser()
        viewModel.getLoggedUserData().observe(viewLifecycleOwner) { userData ->
            binding.textUserName.text = userData.data?.fullname
            binding.textEmail.text = userData.data?.email
            binding.textGender.text = userData.data?.getGenderName(binding.textGender.context)
            binding.textBirthday.text = getReadableBirthDay(userData.data?.birthday)
            // The icon is set only when a resource id exists; otherwise the previous image stays.
            userData.data?.getGenderIcon()?.let { binding.iconGender.setImageResource(it) }
        }
    }

    private fun getReadableBirthDay(birthday: String?): String? {
        if (birthday.isNullOrEmpty()) return null

        // Parsing accepts only a date followed by a literal midnight time, e.g.
        // "1990-05-17T00:00:00"; for "1990-05-17" parse throws and the method returns null.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T00:00:00'", Locale.getDefault())
        // The best pattern orders month, day and year to suit the device locale.
        val dateFormat = SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM dd, yyyy"), Locale.getDefault())
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = simpleDateFormat.parse(birthday)
            dateFormat.format(Date(calendar.timeInMillis))
        } catch (e: Exception) {
            null
        }
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentProfileBinding = FragmentProfileBinding::inflate
}
