package dev.hebei.bluetooth_low_energy_android

import bluetooth.codec.DeviceArgs

// A descriptor inside a DiscoveryResultArgs is written as a DeviceArgs: its id and uuid.
typealias MyGATTDescriptorArgs = DeviceArgs
