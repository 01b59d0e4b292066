/*
 * Shows a bottom sheet where the user picks one audio device from a list. The host builds it with
 * newInstance, which stores parcelable models and a starting index in the arguments. onViewCreated
 * maps these back to AudioDevice entities with the injected mapper and preselects the device at
 * that index. Tapping a row only moves the adapter's selection. The positive button passes the
 * selected device's position to audioDeviceSelectedListener and then dismisses the sheet.
 * updateAudioDevices replaces the list and the selection while the sheet is open.
 */
package com.selvivo.hero.ui.chats.videocall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AudioDeviceDialogBinding
import com.selvivo.hero.databinding.AudioDeviceSelectionItemBinding
import com.selvivo.hero.entities.conversations.videocall.AudioDevice
import com.selvivo.hero.entities.conversations.videocall.AudioDeviceType
import com.selvivo.hero.ui.library.extensions.setDrawableStart
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.videocall.AudioDeviceModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AudioDeviceBottomSheet : Hilt_AudioDeviceBottomSheet() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws IllegalStateException if
     * used outside the view's lifetime.
     */
    private var _binding: AudioDeviceDialogBinding? = null
    private val binding: AudioDeviceDialogBinding
        get() = checkNotNull(_binding)

    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Must be assigned before the positive button is clicked, or that click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioDeviceSelectedListener: (Int) -> Unit

    /**
     * Created with the fragment rather than the view, so it outlives a destroyed view;
     * onViewCreated refills it only when arguments are present.
     */
    val adapter: AudioDeviceAdapter = AudioDeviceAdapter()

    override fun getTheme(): Int = R.style.ModalBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AudioDeviceDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            audioDevices.layoutManager = LinearLayoutManager(requireContext())
            audioDevices.adapter = adapter
        }

        // With no arguments, the adapter keeps whatever list it already holds, which starts out
        // empty.
        arguments?.let {
            adapter.devices =
                mapperFactory.audioDeviceMapper.reverseMap(it.getParcelableArrayList(KEY_AUDIO_DEVICES) ?: listOf())
            // A missing index defaults to 0, so the first device is selected. An empty list or an
            // out-of-range index throws IndexOutOfBoundsException; for example, three devices with
            // index 2 select the third.
            adapter.selectedDevice = adapter.devices[it.getInt(KEY_CURRENT_ITEM, 0)]

        }

        with(binding) {
            negative.setOnClickListener {
                dismiss()
            }

            positive.setOnClickListener {
                // indexOf compares with equals and returns the first match. It returns -1 if
                // nothing is selected or the selection is no longer in the list.
                audioDeviceSelectedListener(adapter.devices.indexOf(adapter.selectedDevice))
                dismiss()
            }
        }
    }

    /**
     * selectedDevice is a position in audioDevice and must be in range, or the lookup below throws
     * before the list is redrawn.
     */
    fun updateAudioDevices(audioDevice: List<AudioDevice>, selectedDevice: Int) {
        adapter.devices = audioDevice
        adapter.selectedDevice = audioDevice[selectedDevice]
        adapter.notifyDataSetChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), R.style.ModalBottomSheetTheme).apply {
            // Runs on each show and forces the sheet fully expanded instead of stopping at its
            // peek height; design_bottom_sheet is the Material container that holds the content.
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                checkNotNull(bottomSheet)
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "AudioDeviceBottomDialog"
        private const val KEY_AUDIO_DEVICES = "audio_devices"
        private const val KEY_CURRENT_ITEM = "current_item"

        fun newInstance(audioDevices: List<AudioDeviceModel>, currentItem: Int): AudioDeviceBottomSheet {
            return AudioDeviceBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_AUDIO_DEVICES, ArrayList(audioDevices))
                    putInt(KEY_CURRENT_ITEM, currentItem)
                }
            }
        }
    }

    inner class AudioDeviceAdapter : RecyclerView.Adapter<AudioDeviceAdapter.ViewHolder>() {


        var devices: List<AudioDevice> = mutableListOf()
        var selectedDevice: AudioDevice? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = AudioDeviceSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int = devices.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val audioDevice = devices[position]
            with (holder.binding) {
                name.text = audioDevice.name
                name.setDrawableStart(
                    when (AudioDeviceType.forType(audioDevice.type)) {
                        AudioDeviceType.SpeakerPhone -> R.drawable.ic_audio_device_speakerphone
                        AudioDeviceType.Earpiece -> R.drawable.ic_audio_device_earpiece
                        AudioDeviceType.Bluetooth -> R.drawable.ic_audio_device_bluetooth
                        AudioDeviceType.Headphone -> R.drawable.ic_audio_device_headphones
                    }
                )
                // Uses equals, so an equal device at another position is also shown as checked.
                if (audioDevice == selectedDevice) {
                    checkbox.setImageResource(R.drawable.ic_checkbox_selected)
                } else {
                    checkbox.setImageResource(R.drawable.ic_checkbox)
                }
                // Changes only the highlighted choice and redraws every row, which clears the
                // previous checkmark; nothing reaches the listener until the positive button is
                // pressed.
                root.setOnClickListener {
                    selectedDevice = audioDevice
                    notifyDataSetChanged()
                }
            }
        }

        inner class ViewHolder(val binding: AudioDeviceSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
