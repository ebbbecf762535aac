/*
 * Runnable that stores, in the shared static routeMacAddress, the ARP-table MAC of the gateway
 * address held by the receiver's enclosing service.
 */
package com.brinedor.privacyguard.wifi;

class RouteAddressUpdater implements Runnable {
    final WifiProtectService.ConnectivityReceiver receiver;

    RouteAddressUpdater(WifiProtectService.ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        WifiProtectService.routeMacAddress = WifiUtils.lookupMacAddress(receiver.getService().gatewayAddress);
    }
}
