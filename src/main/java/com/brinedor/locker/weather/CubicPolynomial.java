/*
 * Holds the four float coefficients of a cubic and evaluates it at a given x.
 */
package com.brinedor.locker.weather;

public class CubicPolynomial
{

	/**
	 * Arguments run from the lowest degree to the highest, as evaluate uses them.
	 */
	public CubicPolynomial(float constant, float linear, float quadratic, float cubic)
	{
		this.constant = constant;
		this.linear = linear;
		this.quadratic = quadratic;
		this.cubic = cubic;
	}

	// Evaluated in Horner form.
	public float evaluate(float x)
	{
		// Example: coefficients 1, 2, 3, 4 at x=2 give ((4·2+3)·2+2)·2+1 = 49.
		return ((cubic * x + quadratic) * x + linear) * x + constant;
	}

	float constant;
	float cubic;
	float linear;
	float quadratic;
}
