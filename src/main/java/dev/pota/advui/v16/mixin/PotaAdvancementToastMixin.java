/*
 * Hooks the start of the toast's draw method: when the toast's stored entry resolves to an
 * identifier outside the "pota" namespace, drawing stops at once with a fixed result. If the entry
 * or its identifier is null, the original draw runs unchanged.
 */
package dev.pota.advui.v16.mixin;

import net.minecraft.class_161;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_367;
import net.minecraft.class_368;
import net.minecraft.class_374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_367.class)
public abstract class PotaAdvancementToastMixin {
    @Shadow @Final private class_161 field_2205;

    @Inject(method = "draw", at = @At(value = "HEAD"), cancellable = true, require = 1)
    private void pota$hideNonPotaToasts(class_332 context, class_374 manager, long startTime,
            CallbackInfoReturnable<class_368.class_369> ci) {
        class_2960 id = field_2205 == null ? null : field_2205.method_688();
        // Toasts for advancements outside the "pota" namespace are hidden immediately.
        if (id != null && !"pota".equals(id.method_12836())) {
            // Setting a return value on the cancellable callback returns it at once, so none of
            // the original draw code runs for these toasts.
            ci.setReturnValue(class_368.class_369.field_2209);
        }
    }
}
