/*
 * Inherits everything from the features-package ParticleSettings and declares nothing of its own.
 */
package me.wouter.minetopia.utils.extras.particles;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ParticleSettings extends me.wouter.minetopia.utils.features.particles.ParticleSettings {
}
