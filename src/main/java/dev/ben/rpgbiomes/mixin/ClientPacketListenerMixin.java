package dev.ben.rpgbiomes.mixin;

import dev.ben.rpgbiomes.RpgChecklistClient;

import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
	// The command arrives without its slash. A command that the mod claims is never sent to the server.
	@Inject(method = "sendCommand", at = @At("HEAD"), cancellable = true)
	private void rpgchecklist$handleCommand(String command, CallbackInfo callbackInfo) {
		if (RpgChecklistClient.handleClientCommand(command)) {
			callbackInfo.cancel();
		}
	}
}
