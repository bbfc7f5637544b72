package dev.ben.rpgbiomes.mixin;

import dev.ben.rpgbiomes.RpgChecklistClient;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
	// Runs the mod's client tick once the game's own tick has finished.
	@Inject(method = "tick", at = @At("RETURN"))
	private void rpgchecklist$endClientTick(CallbackInfo callbackInfo) {
		RpgChecklistClient.onEndClientTick((Minecraft) (Object) this);
	}
}
